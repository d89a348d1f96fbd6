/*
 * Builds the five spawn slots for one level as fractions of the screen size in
 * ShootCounterTerroristView.iWidth and iHeight, so each layout scales to the display. Each case of
 * the constructor sets facing, height and top-left position for slots 0 to 4, with x in 89ths of
 * the width and y in 53rds of the height. Widths are then derived from heights with one fixed
 * ratio. Level reads these arrays by slot index to place its Terrorist objects, so the screen size
 * must be known before construction or every slot comes out zero.
 */
package com.quanenor.shootCounterTerrorist;

public class Data 
{
	/**
	 * Slot i keeps its left x at [i][0] and top y at [i][1], in pixels, matching how Terrorist
	 * uses x and y as the corner of its hit box.
	 */
	int [][] position= new int[5][2];
	int [] width= new int[5];
	int [] height= new int[5];
	/**
	 * True for slots whose Terrorist steps toward larger x once activated; Terrorist.active
	 * negates the step when this is false.
	 */
	boolean [] right= new boolean[5];
	/**
	 * Levels outside 1 to 5 fall to the default branch, leaving every array at zero and false, so
	 * such a level yields five zero-sized slots at the origin.
	 */
	Data(int _level)
	{
		switch (_level) {
		case 1:
			right [0]= true;
			// Multiplying before dividing keeps the fraction from truncating to zero; for a
			// 480-pixel-high screen, 480*13/53 = 6240/53 = 117.
			height [0]= ShootCounterTerroristView.iHeight * 13/ 53;
			position[0][0]= ShootCounterTerroristView.iWidth * 28/ 89;
			position[0][1]= ShootCounterTerroristView.iHeight * 25/ 53;
			
			right[1]= true;
			height[1]= ShootCounterTerroristView.iHeight * 7/ 53;
			position[1][0]= ShootCounterTerroristView.iWidth * 49/ 89;
			position[1][1]= ShootCounterTerroristView.iHeight * 27/ 53;
			
			right[2]= true;
			height[2]= ShootCounterTerroristView.iHeight * 6/ 53;
			position[2][0]= ShootCounterTerroristView.iWidth * 21/ 89;
			position[2][1]= ShootCounterTerroristView.iHeight * 8/ 53;
			
			right[3]= false;
			height[3]= ShootCounterTerroristView.iHeight * 5/ 53;
			position[3][0]= ShootCounterTerroristView.iWidth * 44/ 89;
			position[3][1]= ShootCounterTerroristView.iHeight * 26/53;
			
			right[4]= false;
			height[4]= ShootCounterTerroristView.iHeight * 4/ 53;
			position[4][0]= ShootCounterTerroristView.iWidth * 40/ 89;
			position[4][1]= ShootCounterTerroristView.iHeight * 17/53;
			break;
			
		case 2:
			right [0]= true;
			height [0]= ShootCounterTerroristView.iHeight * 13/ 53;
			position[0][0]= ShootCounterTerroristView.iWidth * 6/ 89;
			position[0][1]= ShootCounterTerroristView.iHeight * 38/ 53;
			
			right[1]= true;
			height[1]= ShootCounterTerroristView.iHeight * 8/ 53;
			position[1][0]= ShootCounterTerroristView.iWidth * 68/ 89;
			position[1][1]= ShootCounterTerroristView.iHeight * 38/ 53;
			
			right[2]= true;
			height[2]= ShootCounterTerroristView.iHeight * 7/ 53;
			position[2][0]= ShootCounterTerroristView.iWidth * 8/ 89;
			// A half-step fraction needs double math before the cast truncates; at 480 pixels
			// high, 480*17.5/53 = 158.49, stored as 158.
			position[2][1]= (int)(ShootCounterTerroristView.iHeight * 17.5/ 53);
			
			right[3]= true;
			height[3]= ShootCounterTerroristView.iHeight * 5/ 53;
			position[3][0]= ShootCounterTerroristView.iWidth * 68/ 89;
			position[3][1]= ShootCounterTerroristView.iHeight * 27/53;
			
			right[4]= true;
			height[4]= ShootCounterTerroristView.iHeight * 4/ 53;
			position[4][0]= ShootCounterTerroristView.iWidth * 39/ 89;
			position[4][1]= ShootCounterTerroristView.iHeight * 22/53;
			break;
			
		case 3:
			right [0]= true;
			height [0]= ShootCounterTerroristView.iHeight * 12/ 53;
			position[0][0]= ShootCounterTerroristView.iWidth * 66/ 89;
			position[0][1]= ShootCounterTerroristView.iHeight * 27/ 53;
			
			right[1]= true;
			height[1]= ShootCounterTerroristView.iHeight * 6/ 53;
			position[1][0]= ShootCounterTerroristView.iWidth * 20/ 89;
			position[1][1]= ShootCounterTerroristView.iHeight * 26/ 53;
			
			right[2]= true;
			height[2]= ShootCounterTerroristView.iHeight * 6/ 53;
			position[2][0]= ShootCounterTerroristView.iWidth * 22/ 89;
			position[2][1]= ShootCounterTerroristView.iHeight * 14/ 53;
			
			right[3]= true;
			height[3]= ShootCounterTerroristView.iHeight * 5/ 53;
			position[3][0]= ShootCounterTerroristView.iWidth * 70/ 89;
			position[3][1]= ShootCounterTerroristView.iHeight * 16/53;
			
			right[4]= true;
			height[4]= ShootCounterTerroristView.iHeight * 4/ 53;
			position[4][0]= ShootCounterTerroristView.iWidth * 12/ 89;
			position[4][1]= ShootCounterTerroristView.iHeight * 9/53;
			break;
			
		case 4:
			right [0]= true;
			height [0]= ShootCounterTerroristView.iHeight * 9/ 53;
			position[0][0]= ShootCounterTerroristView.iWidth * 45/ 89;
			position[0][1]= ShootCounterTerroristView.iHeight * 26/ 53;
			
			right[1]= true;
			height[1]= ShootCounterTerroristView.iHeight * 8/ 53;
			position[1][0]= ShootCounterTerroristView.iWidth * 28/ 89;
			position[1][1]= (int)(ShootCounterTerroristView.iHeight * 2.5/ 53);
			
			right[2]= false;
			height[2]= ShootCounterTerroristView.iHeight * 7/ 53;
			position[2][0]= ShootCounterTerroristView.iWidth * 62/ 89;
			position[2][1]= ShootCounterTerroristView.iHeight * 18/ 53;
			
			right[3]= false;
			height[3]= ShootCounterTerroristView.iHeight * 7/ 53;
			position[3][0]= ShootCounterTerroristView.iWidth * 55/ 89;
			position[3][1]= ShootCounterTerroristView.iHeight * 18/53;
			
			right[4]= true;
			height[4]= ShootCounterTerroristView.iHeight * 5/ 53;
			position[4][0]= ShootCounterTerroristView.iWidth * 74/ 89;
			position[4][1]= ShootCounterTerroristView.iHeight * 5/53;
			break;
			
		case 5:
			right [0]= true;
			height [0]= ShootCounterTerroristView.iHeight * 8/ 53;
			position[0][0]= ShootCounterTerroristView.iWidth * 34/ 89;
			position[0][1]= ShootCounterTerroristView.iHeight * 34/ 53;
			
			right[1]= false;
			height[1]= ShootCounterTerroristView.iHeight * 7/ 53;
			position[1][0]= ShootCounterTerroristView.iWidth * 54/ 89;
			position[1][1]= ShootCounterTerroristView.iHeight * 34/ 53;
			
			right[2]= false;
			height[2]= ShootCounterTerroristView.iHeight * 6/ 53;
			position[2][0]= ShootCounterTerroristView.iWidth * 45/ 89;
			position[2][1]= ShootCounterTerroristView.iHeight * 19/ 53;
			
			right[3]= false;
			height[3]= ShootCounterTerroristView.iHeight * 6/ 53;
			position[3][0]= ShootCounterTerroristView.iWidth * 73/ 89;
			position[3][1]= ShootCounterTerroristView.iHeight * 18/53;
			
			right[4]= true;
			height[4]= ShootCounterTerroristView.iHeight * 5/ 53;
			position[4][0]= ShootCounterTerroristView.iWidth * 39/ 89;
			position[4][1]= ShootCounterTerroristView.iHeight * 7/53;
			break;
			
		default:
			break;
		}
		
		for (int i=0;i<5;i++)
		{
			// Width is 13/22 of the height, truncated; a 117-pixel-tall slot gets 117*13/22 =
			// 1521/22 = 69 pixels.
			width[i]=height[i]*13/22;
		}
	}
}
