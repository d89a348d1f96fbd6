// Stand-in for the ad SDK's opt-in callback.
package com.pad.android.listener;

public interface AdOptinListener
{
	void onAdOptin();
}
