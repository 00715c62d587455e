/*
 * Player-shaped actor kept as the stage's own piece: it is built frozen with zero attack and a red
 * paintOff colour, and it skips pre-update logic. Clearing it runs resetField, which stops it and
 * moves it to (-100, -340) with zero velocity.
 */
package jp.ne.valrevex.android.game.gekko_toshogu;

import jp.ne.valrevex.ui.PaintColor;
import jp.ne.valrevex.ui.SharedState;
import jp.ne.valrevex.actor.PlayerShape;

public class FieldScene extends PlayerShape
{
	public FieldScene(){
		super(SharedState.getScreen().getDrawWidth()/2, 280.0, 4096);
		attack = 0;
		paintOff = PaintColor.RED;
		frozen = true;
	}
	@Override
	public void preUpdate(){}
	public void resetField()
	{
		reset();
		timer = 0;
		rotation = 0.0;
		stop();
        // It is untargetable on every stage except stage 0.
        untargetable = SharedState.getScreen().getStage() != 0;
        setPosition(-100.0, -340.0);
        setVelocity(0.0, 0.0);
	}
	
	@Override
	public void clearDrawn()
	{
		resetField();
	}

}
