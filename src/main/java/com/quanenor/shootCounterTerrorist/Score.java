package com.quanenor.shootCounterTerrorist;

public class Score 
{
	int kill,bonus,level,total,lifeBonus[]= {0,10,30,60};
	
	Score ()
	{
		total=0;
	}
	
	void set(int _kill, int _hs, int _life)
	{
		kill=_kill*5;
		// Life must be 0 to 3 to index lifeBonus; kill 4, hs 2, life 3 scores 20+6+60 = 86.
		bonus=_hs*3+lifeBonus[_life];
		level=kill+bonus;
		
		total+=level;		 
	}
}
