/*
 * Models one enemy: active resets it and sets a sideways step, shoot is called per frame to slide
 * it until it is two thirds of its width from its start and to fire every s calls, and checkDie
 * tests a shot point against its current box. Firing sets shooting, and a helper thread clears it
 * 300 ms later. setEffect keeps an effect square half the width wide centred on the moved x.
 */
package com.quanenor.shootCounterTerrorist;

public class Terrorist 
{
	boolean isActive;
	int count =0;
	int x,y,width,height,xnew,time;
	int xshoot,yshoot,xmove,widthEffect;
	boolean shooting,isRight,isMoved;
	threadRest ThreadRest;
	
	Terrorist()
	{
		count=0;
		shooting =false;
		isActive=false;
	}
	
	void set(int _x, int _y,int _w, int _h)
	{
		x=_x;
		y=_y;
		width=_w;
		height=_h;
		setEffect();
	}
	
	void setEffect()
	{
		widthEffect = width/2;
		xshoot = xnew + width/2 - widthEffect/2;
		yshoot= y + height/4 - widthEffect/2;
	}
	
	void active()
	{
		isActive = true;
		shooting = false;
		count= 0;
		isMoved = false;
		xmove= width/10;
		// Widths under 10 give a step of 0, so it is forced to 1 pixel to keep the enemy moving.
		xmove= xmove!=0 ? xmove:1;
		if (!isRight)
			xmove= -xmove;
		xnew=x;		
	}
	
	/**
	 * 	
	 * @param _x of shoot point
	 * @param _y of shoot point
	 * @return  "0" if not Die, "1" if body Die, "2" if headShoot
	 */
	int checkDie(int _x,int _y)
	{	
		// The head box is checked first because it lies inside the body box; it spans from half to
		// two thirds of the width and the top sixth of the height, bounds inclusive.
		if (_x >= xnew + width/2 && _x <= xnew + width*2/3 && _y >= y && _y <= y+ height/6)
		{
			return 2;
		}
		else if (_x >= xnew && _x <= xnew + width && _y >= y && _y <= y+height)
		{
			return 1;
		}
		return 0;
	}
	
	void deactive()
	{
		isActive=false;
	}
	
	boolean shoot(int s)
	{
		
		boolean result= true;
		count++;
		if (!isMoved)
		{			
			xnew+=xmove;
			if (xnew >= (x+width*2/3) || xnew <= (x-width*2/3))
			{
				isMoved = true;
			}
			setEffect();
		}
		// count starts at 1 on the first call and is compared for equality, so s must be at least
		// 1; with s of 0 or less no shot fires.
		if (count==s)
		{
			count=0;
			shooting=true;
			ThreadRest=new threadRest ();
			ThreadRest.start();
		}
		else result= false;
		return result;
	}

	public class threadRest extends Thread
	{
		@Override
		public void run()
		{
			try
			{
				sleep(300);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			// Running on its own thread lets shooting turn false after the pause without blocking
			// the caller of shoot.
			shooting=false;
		}
	}
}
