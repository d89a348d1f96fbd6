/*
 * Animates a gun sprite toward a target and back in steps of a tenth of the distance. setPosition
 * aims the outward trip; update, called once per frame, returns 2 on the tenth step and turns the
 * gun back toward its rest point x0, y0 through setBack, then stops after ten more steps. x and y
 * are static, so every Gun shares one position.
 */
package com.quanenor.shootCounterTerrorist;

public class Gun 
{
	
	static int x,y;
	int xMove,yMove;
	int xNew,yNew,xTerrorist,yTerrorist;
	boolean isUpdate = true;
	int width = ShootCounterTerroristView.iHeight*3/4;
	int height= ShootCounterTerroristView.iHeight/2;
	int x0=ShootCounterTerroristView.iWidth-width*2/3;
	int y0=ShootCounterTerroristView.iHeight-height*2/3;
	int xFix=ShootCounterTerroristView.iWidth-width;
	int yFix=ShootCounterTerroristView.iHeight-height;
	int count=0;
	boolean bUp=true;
	
	
	Gun ()
	{
		isUpdate = true;
	}
	
	void setPosition(int _x, int _y)
	{
		xTerrorist = _x;
		yTerrorist= _y;
		setMove(xTerrorist,yTerrorist);		
	}
	void setMove(int _x, int _y)
	{
		// the animation target never goes above or left of the gun's fixed corner
		if (_x < xFix)
			_x = xFix;
		if (_y < yFix)
			_y = yFix;
		// Integer division truncates, so ten steps can stop up to 9 pixels short of the target on
		// each axis.
		xMove = (_x - x)/10;
		yMove=(_y - y)/10;		
	}
	void setBack(int _x, int _y)
	{
		xMove = (x0 - _x)/10;
		yMove=(y0 - _y)/10;		
	}
	//returns 0 when not updating, 2 when the gun reaches the target, otherwise 1
	int update()
	{
		if (isUpdate)
		{

			if (bUp)
			{
				count ++;
				x +=xMove;
				y +=yMove;			
				if (count ==10)
				{
					bUp = false;
					setBack(x,y);
					return 2;
				}
			}
			else
			{				
				count--;
				x += xMove;
				y +=yMove;
				if (count ==0)
					isUpdate=false;
			}		
			
			return 1;
		}
		return 0;
	}		
}
