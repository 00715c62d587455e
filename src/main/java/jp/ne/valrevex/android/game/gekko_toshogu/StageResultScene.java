/*
 * Drives a ten-stage run as a phase machine: 0 title, 1 character select, 2 battle, 3 result
 * between stages, 4 final result. onPhaseChanged shows and places the buttons and pushes the scene
 * for the new phase into eventManager. updateObjects steps that scene and moves to phase 3 or 4
 * once it is disposed, while handleTap sends touches to the active scene or to the result buttons.
 * setResult keeps the win, lose and draw counts that the result drawing and share text read.
 * onPhaseChanged uses the buttons without a null check, so setLanguage must build them before any
 * phase change.
 */
package jp.ne.valrevex.android.game.gekko_toshogu;

import android.app.Activity;

import jp.ne.valrevex.android.game.gekko_toshogu.ui.BattleScene;
import jp.ne.valrevex.android.game.gekko_toshogu.ui.CharacterSelectScene;
import jp.ne.valrevex.android.game.gekko_toshogu.ui.TitleScene;
import jp.ne.valrevex.ui.CachedBitmap;
import jp.ne.valrevex.ui.FontStyle;
import jp.ne.valrevex.ui.ItemList;
import jp.ne.valrevex.ui.LanguageUtil;
import jp.ne.valrevex.ui.MathUtil;
import jp.ne.valrevex.ui.PaintColor;
import jp.ne.valrevex.ui.Painter;
import jp.ne.valrevex.ui.SharedState;
import jp.ne.valrevex.ui.StringResolver;
import jp.ne.valrevex.ui.ButtonWidget;
import jp.ne.valrevex.actor.Button;
import jp.ne.valrevex.actor.Position;
import jp.ne.valrevex.actor.StageScreen;

public class StageResultScene extends StageScreen
{
    /**
     * These buttons are rebuilt on each language change and are only made visible in phases 3 and
     * 4.
     */
    private Button nextButton;
    private Button resetButton;
    private Button shareButton;
    /**
     * Outcome of the last battle: 0 is a win, 1 a loss and 2 a draw, as setResult and drawPhase3
     * read it.
     */
    private int result;
    /**
     * Zoom factor that draw sizes and position-relative touch mapping divide by; onLoad and reset
     * set it to 1.0.
     */
    private double scale;
    /**
     * Values above 100 mark the variant of character 5, stored as 105.
     */
    private int character;
    private int[] attacks;
    private int winCount, loseCount, drawCount;
    private String language;
    private boolean selectMode;
    private int difficulty;
    /**
     * Pool of unused opponent ids for non-zero difficulty; reset fills it with 0 to 9, and each
     * phase 1 removes one.
     */
    private ItemList<Integer> choices;

    public StageResultScene(Activity activity)
    {
        super(activity, 890, 500);
	    setRunFps(60);        
	    setButtonMouseOverEnabled(true);
        setViewType(1);
    }

    /**
     * Clears pending scenes, enemy slots, the camera and all three object layers, and parks the
     * player actor through clearDrawn.
     */
    private final void resetStage()
    {
        eventManager.clear();
        for(int i = 0; i < enemies.length; i++)
        {
            enemies[i] = null;
        }
        mine.clearDrawn();
        setViewCamera(null);
        clearObjects();
        clearBackObjects();
        clearFrontObjects();
    }

    /**
     * Joins a mode-specific opener with either the perfect suffix or the score template. Example:
     * 7 wins, 2 losses and 1 draw fill $w, $l and $d with 7, 2 and 1.
     */
    private final String getShareString()
    {
        String text;
        if(selectMode)
        {
            text = stringResolver.getStringByName("tweet_text_select");
        }
        else
        {
            if(getDifficulty() == 0)
            {
                text = stringResolver.getStringByName("tweet_text");
            }
            else
            {
                text = stringResolver.getStringByName("tweet_text_hard");
            }
        }
        // Ten wins means every stage of a normal run was won; select mode never gets the perfect
        // suffix.
        if(!selectMode && winCount == 10)
        {
            text += stringResolver.getStringByName("tweet_perfect");
        }
        else
        {
            text += stringResolver.getStringByName("score").replace("$w", "" + winCount).replace("$l", "" + loseCount).replace("$d", "" + drawCount);
        }
        return text;
    }

    @Override
    protected float toGameX(float x, Position p){
    // Removes the offset and divides by viewScale. With a position, it undoes the scale and shifts
    // so that position is the centre of the drawn area.
    float ret = (x - offsetX)/viewScale;
    if(p != null){
    	// Example: if getDrawWidth returns 400 (already divided by scale), scale is 2 and p is at
    	// x 500, then x0 is 300, and an unscaled x of 100 maps to 50 + 300 = 350.
    	double x0 = p.getPosX() - getDrawWidth()/2;
    	ret = (float)(ret/scale + x0);
    }
	    return ret;
    }

    @Override
	protected float toGameY(float y, Position p){
	    float ret = (y - offsetY)/viewScale;
	    if(p != null){
	    	double y0 = p.getPosY() - getDrawHeight()/2;
	    	ret = (float)(ret/scale + y0);
	    }
	    return ret;
    }
    @Override
    protected void onLoad()
    {
	    setAppId("gekko_toshogu");
		// reset and resetStage call mine.clearDrawn, and reset clears choices, so both objects are
		// created here.
		mine = new FieldScene();
		
		scale = 1.0;
        choices = new ItemList<Integer>();
    }

    @Override
    protected void onInit()
    {
        super.onInit();
        CachedBitmap.clearCacheKey("jp/ne/valrevex/game/gekko_toshogu/resource/image/");
        // Sound names and raw ids pair by index, so both arrays must keep the same length and
        // order; playSound uses these names.
        String[] params = {"jaki-n", "hit", "select", "powered", "guard", "land", "stage_clear"};
        int[] files = new int[]{R.raw.metal35, R.raw.bosu21, R.raw.pi02, R.raw.buble03, R.raw.metal04, R.raw.step00, R.raw.hand_drum01};
        for(int i = 0; i < params.length; i++)
        {
            getSoundPlayer().load(params[i], files[i]);
        }
    }

    @Override
    protected void onPhaseChanged(int _phase)
    {
        // Next is shown only between stages and reset in phases 3 and 4; share is shown at the
        // end, or also between stages in select mode.
        nextButton.setVisible(_phase == 3);
        resetButton.setVisible(_phase == 4 || _phase == 3);
        shareButton.setVisible(_phase == 4 || (selectMode && _phase == 3));
        // Buttons sit at five sixths of the base height, spaced by nextButton's width. Example:
        // base width 890 and width 100 put three buttons at x 245, 445 and 645.
        int y = getBaseDrawHeight() * 5 / 6;
        int centerX = getBaseDrawWidth() / 2;
        int w = nextButton.getWidth();
        
        if(_phase == 3)
        {
            if(selectMode)
            {
                nextButton.setCenter(centerX - 2*w, y);
                resetButton.setCenter(centerX, y);
                shareButton.setCenter(centerX + 2*w, y);
            }
            else
            {
                nextButton.setCenter(centerX - w, y);
                resetButton.setCenter(centerX + w, y);
            }                
        }
        else if(_phase == 4)
        {
            resetButton.setCenter(centerX - w, y);
            shareButton.setCenter(centerX + w, y);
        }
	    switch(_phase)
	    {
	    case 0: // title
	        eventManager.push(new TitleScene());
	        break;
	    case 1: // character select
	        if(selectMode)
	        {
                // Removes the variant offset, so 105 goes back to 5 before the select scene.
                if(100 < character)
	            { // revert parameter
                    character -= 100;
	            }
	        }
            else
            {
    	        // Difficulty 0 fights opponents in stage order; any other difficulty draws a
    	        // random id from choices. A ten-stage run uses up the ten ids that reset adds.
    	        if(getDifficulty() == 0)
    	        {
                    character = stage;
    	        }
    	        else
    	        {
                    int r = SharedState.getRandom().nextInt(choices.size());
                    character = choices.removeAt(r).intValue();
    	        }
                // Half the time, character 5 becomes 105.
                if(character == 5 && random.nextInt(2) == 0)
                {
                    character += 100;
                }
            }
            eventManager.push(new CharacterSelectScene(stage, character, selectMode));
            break;
	    case 2: // battle
	    	initStage();
	        resetStage();
            // The battle scene gets the current character and the array set by setAttacks.
            eventManager.push(new BattleScene(character, attacks));
            break;
	    case 3: // ready for next stage
	    	{
	    		playSound("stage_clear");
	    		break;
	    	}
	    case 4: // finished
	    	{
	    		playSound("stage_clear");
	    		// Five or more wins unlock select mode, and the flag is saved straight away.
	    		if(5 <= winCount)
	    		{
	    			setPreference("is_select_mode_unlocked", true);
	    			savePreferences();
	    		}
	    		break;
	    	}
	    default:
	        break;
	    }
    }
    
    /**
     * Phase 1 reads both values to choose the opponent, so they must be set before it.
     */
    public void setMode(int difficulty, boolean select)
    {
        this.difficulty = difficulty;
        selectMode = select;
    }

    @Override
    public void setLanguage(String lang)
    {
        // Goes by LanguageUtil.getLanguage() rather than the argument, and rebuilds only when that
        // differs from the cached language.
        String newLanguage = LanguageUtil.getLanguage();
        if(!newLanguage.equals(language))
        {
            language = newLanguage;
            super.setLanguage(newLanguage);
            stringResolver = new StringResolver(getResources());
            SharedState.setGameStrings(stringResolver);
            // On the first call there are no buttons yet; on later calls the old sprites are
            // removed so buttons with the old labels are not left behind.
            if(nextButton != null)
            {
                removeSprite(nextButton);
                removeSprite(resetButton);
                removeSprite(shareButton);
            }
            nextButton = new Button(stringResolver.getStringByName("next"), 0, 0);
            resetButton = new Button(stringResolver.getStringByName("reset"), 0, 0);
            shareButton = new Button(SharedState.getEngineStrings().getStringByName("share"), 0, 0);
            nextButton.setVisible(false);
            resetButton.setVisible(false);
            shareButton.setVisible(false);
            // Matching the widths lets onPhaseChanged space all three buttons by nextButton's
            // width alone.
            ButtonWidget.matchWidths(0, new ButtonWidget[] {nextButton, resetButton, shareButton});
            addSprite(nextButton);
            addSprite(resetButton);
            addSprite(shareButton);
        }
    }

    @Override
    protected void drawPhase3(Painter g)
    {
        int width = getBaseDrawWidth();
        int height = getBaseDrawHeight();
        g.setColor(Colors.fillColor);
        g.fillRect(0, 0, width, height);
        
        g.setFont(new FontStyle(FontStyle.STYLE_BOLD, 36));
        PaintColor paint = null;
        PaintColor shadow = PaintColor.BLUE.darker();
        String str = null;
        if(result == 0)
        {
            str = "clear_win";
            paint = PaintColor.YELLOW;
        }
        else if(result == 1)
        {
            str = "clear_lose";
            paint = PaintColor.RED;
        }
        else if(result == 2)
        {
            str = "clear_draw";
            paint = PaintColor.GRAY;
        }

        // The headline sits at one sixth of the height, and the score 70 below it.
        g.drawShadowedText(stringResolver.getStringByName(str), width/2, height/6, paint, shadow);
            
        g.setFont(new FontStyle(FontStyle.STYLE_BOLD, 28));
        String scoreText = stringResolver.getStringByName("score").replace("$w", "" + winCount).replace("$l", "" + loseCount).replace("$d", "" + drawCount);
        g.setColor(PaintColor.WHITE);
        g.drawCenteredText(scoreText, width/2, height/6 + 70);
    }

    @Override
    protected void onDrawBackground(Painter g, int left, int top, int w, int h)
    {
        // The plain background is painted only during battle.
        if(phase == 2)
        {
            g.setColor(Colors.fillColor);
            g.fillRect(0, 0, w, h);
        }
    }
	
    @Override
	protected void drawOverlay(Painter g)
	{
        int width = getBaseDrawWidth();
        int height = getBaseDrawHeight();
        
        drawPhase3(g);
        
        g.setFont(new FontStyle(FontStyle.STYLE_BOLD, 32));
        String scoreText = stringResolver.getStringByName("ending");
        g.drawCenteredText(scoreText, width/2, height/6 + 140);
	}
	
    @Override
	protected void layoutButtons()
	{
		super.layoutButtons();
        // Puts the pause button at the top left, 5 in from the edge and 65 lower than that.
        pauseButton.setCenter(pauseButton.getWidth()/2 + 5, pauseButton.getHeight()/2 + 65 + 5);
	}
	
	public boolean isSelectMode(){ return selectMode;}
	
    @Override
    public void reset()
    {
        super.reset();
        resetStage();
        
        winCount = 0;
        loseCount = 0;
        drawCount = 0;
        scale = 1.0;
        stage = 0;
        
        choices.clear();
        for(int i = 0; i < 10; i++)
        {
            choices.add(i);
        }
        
        setPhase(0);
    }
    
    @Override
    protected void handleTap()
    {
        // An active scene takes the touch first; in battle with no scene the touch is dropped.
        // Clearing touching makes one tap act only once.
        if(touching && getTouchPoints().size() != 0)
        {
            int px, py;
            px = (int)toGameX(touchX, null);
            py = (int)toGameY(touchY, null);
            
            if(eventManager.isNotEmpty())
            {
            	eventManager.onTouchDown(px, py, 0);
            }
            else if(phase == 2)
            {
                touching = false;
            }
            else if(phase == 5 || phase == 3 || phase == 4)
            {
                if(nextButton.hitTest(px, py))
                {
                    // The stage advances before phase 1, so the next opponent is chosen from the
                    // new stage.
                    stage++;
                    setPhase(1);
                }
                else if(resetButton.hitTest(px, py))
                {
                    reset();
                }
                else if(shareButton.hitTest(px, py))
                {
                    String shareString = getShareString();
                    share(shareString);
                }
                touching = false;
            }
        }
    }

    @Override
    protected void updateObjects()
    {
        // When the active scene is disposed, a normal run at stage 9 (9 + 1 = 10) moves to phase
        // 4; any other case, including all of select mode, moves to phase 3.
        if(eventManager.isNotEmpty())
        {
            eventManager.step();
            if(eventManager.hasDisposedScene())
            {
            	eventManager.removeDisposed();
                if(!selectMode && (stage + 1) == 10)
                {
                    setPhase(4);
                }
                else
                {
                    setPhase(3);
                }
            }
        }
    }

    public int getDifficulty()
    {
        return difficulty;
    }

    @Override
    public int getDrawHeight()
    {
        // Dividing by scale widens the game area when zoomed out, so 500 at scale 2.0 becomes 250.
        return MathUtil.toInt(super.getDrawHeight()/scale);
    }
    
    @Override
    public int getDrawWidth()
    {
        return MathUtil.toInt(super.getDrawWidth()/scale);
    }

    public double getScale()
    {
        return scale;
    }

    public void setAttacks(int a[])
    {
        attacks = a;
    }

    public void setCharacter(int character)
    {
        this.character = character;
    }

    public void setResult(int r)
    {
        // Records the outcome and raises the matching count; values outside 0 to 2 change no
        // count.
        result = r;
        if(result == 0)
        {
            winCount++;
        }
        else if(result == 1)
        {
            loseCount++;
        }
        else if(result == 2)
        {
            drawCount++;
        }
    }

    public void setScale(double d)
    {
        scale = d;
    }
}
