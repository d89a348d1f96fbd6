/*
 * Creates five Terrorist objects for a level number, placing each at the matching Data slot with
 * its size and facing; the no-argument constructor uses level 1.
 */
package com.quanenor.shootCounterTerrorist;

public class Level 
{
	Terrorist [] terrorist = new Terrorist[5];
	
	int level;
	
	Level ()
	{
		this(1);
	}
	
	Level(int _level)
	{
		level = _level;
		Data data = new Data(level);			
		for (int i=0;i<5;i++)
		{
			terrorist[i]=new Terrorist();
			terrorist[i].set(data.position[i][0],data.position[i][1],data.width[i], data.height[i]);
			terrorist[i].isRight = data.right[i];
		}
	}	
}
