/*
 * Runs a five-round duel between two ShogiBoard fighters as a chain of layers. Layer 0 walks them
 * across the ground, 1 plays a scrolling close-up, 2 flies them into a camera view, 3 resolves the
 * rounds, 4 throws them apart under gravity, and 5 lands them and picks the winner. onLayerChanged
 * sets each layer up, onStep advances it by frameCount and calls setLayer, and onDraw uses the
 * camera view while one exists. startPieces holds the left fighter's move per round and pieces
 * holds the right's. After a result the scene may replay the rounds slowly from layer 2 with
 * comment bubbles before disposing.
 */
package jp.ne.valrevex.android.game.gekko_toshogu.ui;

import jp.ne.valrevex.android.game.gekko_toshogu.R;
import jp.ne.valrevex.android.game.gekko_toshogu.ShogiBoard;
import jp.ne.valrevex.android.game.gekko_toshogu.StageResultScene;
import jp.ne.valrevex.ui.CachedBitmap;
import jp.ne.valrevex.ui.FontStyle;
import jp.ne.valrevex.ui.ItemList;
import jp.ne.valrevex.ui.MathUtil;
import jp.ne.valrevex.ui.PaintColor;
import jp.ne.valrevex.ui.Painter;
import jp.ne.valrevex.ui.RandomHelper;
import jp.ne.valrevex.ui.SharedState;
import jp.ne.valrevex.ui.StringResolver;
import jp.ne.valrevex.actor.Actor;
import jp.ne.valrevex.actor.Position;
import jp.ne.valrevex.entity.scene.Scene;

public class BattleScene extends Scene
{
    private ShogiBoard leftFighter;
    private ShogiBoard rightFighter;
    private CachedBitmap grassImage;
    private CachedBitmap grassTile;
    private CachedBitmap grassTileLarge;
    private CachedBitmap hotokeImage;
    /**
     * Effects spawned during rounds; drawn in the camera view after the fighters and updated every
     * step.
     */
    private ItemList<Actor> effects;
    /**
     * Multiplier each fighter's next hit draws on; set to 1 when layer 3 starts, doubled by a
     * power-up and set back to 1 once that fighter lands a hit.
     */
    private int leftPower;
    private int rightPower;
    /**
     * 0 when the left fighter ends with more health, 1 when it ends with less, 2 on a tie; passed
     * to setResult.
     */
    private int winner;
    /**
     * Right fighter's move for each of the five rounds, built by generateHands and, for battle
     * types 7 and 9, adjusted by decideMove.
     */
    private int[] pieces;

    private int battleType;
    private double cameraScale;
    /**
     * Battle point in camera space, set to (0, -150) in onInit; fighters fly at it in layer 2 and
     * stand 20 either side of it in layer 3.
     */
    private int cameraX;
    private int cameraY;
    /**
     * Left fighter's move per round, supplied by the caller; entries 0 to 4 are read, so it needs
     * at least five.
     */
    private int[] startPieces;
    /**
     * Frame unit for round timing: 5 normally and 150 during the commented replay, so every
     * checkAttack threshold stretches 30 times.
     */
    private int spacing;
    private int turnIndex;
    /**
     * Set once a result is in and the rounds replay with comments; it slows rounds, draws bubbles
     * and makes the next end of layer 5 dispose the scene.
     */
    private boolean showComment;
    /**
     * Frames spent in layer 3 during the replay; selects which comment lines are visible.
     */
    private int commentTimer;
    private String commentKey;
    private boolean showHint;
    /**
     * Static, so it is shared by every instance and random comments don't repeat until all 15 have
     * been used.
     */
    private static ItemList<Integer> randomPool = new ItemList<>();
    /**
     * Health at the end of the real battle, restored on both fighters when the replay is skipped.
     */
    private int savedLeftHealth;
    private int savedRightHealth;

    public BattleScene(int type,int[] start)
    {
        super();
        battleType = type;
        startPieces = start;
        reset();
        setLayer(0);
    }

    /**
     * Decides, for the fighter passed in, whether it is hit, guards or powers up in the current
     * round, acting only on the exact frame its case fires. Moves 1 and 3 attack, 2 counters 1, 4
     * counters 3, and 0 charges. Example with spacing 5: left plays 1 and right plays 2; the right
     * side guards at frame 4 and the left side is hit for double damage at frame 11. onStep calls
     * it for both fighters each frame, so each call handles only the side it was given.
     */
    private final void checkAttack(ShogiBoard from)
    {
        int own,opp;
        // The left fighter reads its own move from startPieces and the opponent's from pieces; the
        // right fighter reads them the other way round.
        if (from==leftFighter) own = startPieces[turnIndex];
        else own = pieces[turnIndex];
        if (from==leftFighter) opp = pieces[turnIndex];
        else opp = startPieces[turnIndex];
        // A charging fighter caught by an attack takes double damage; otherwise it doubles its
        // power just before the attack frame.
        if (own==0)
        {
            if (opp==1||opp==3) {
                if (frameCount==spacing+1)launchAttack(from,2,opp==1);
            }
            else if (frameCount==spacing-1)addPowerEffect(from);
        }
        else if (own==1||own==3)
        {
            // Its attack meets the matching counter: this side is hit late, at twice the spacing,
            // for double damage.
            if ((own==1&&opp==2) || (own==3&&opp==4)) {
                if (frameCount == spacing * 2 + 1)launchAttack(from, 2, own == 1);
            }
            else if (opp==1||opp==3){
                // When both sides attack, each takes a normal hit on the same frame.
                if (frameCount==spacing+1)launchAttack(from,1,opp==1);
            }
        }
        else if (own==2||own==4)
        {
            // Matching counter: this side only shows a guard bar and plays the guard sound; the
            // damage reaches the attacker through that fighter's own call.
            if ((own==2&&opp==1) || (own==4&&opp==3))
            {
                if (frameCount==spacing-1)
                {
                    int ax;
                    if (from==leftFighter)ax=leftFighter.getTileX();
                    else ax=rightFighter.getTileX();
                    int ay;
                    if (from==leftFighter)ay=leftFighter.getTileY();
                    else ay=rightFighter.getTileY();
                    // Bar sits 16 above the fighter for a 2 and 20 below for a 4, shifted 12
                    // toward the centre line.
                    if (own==2)ay-=16;
                    else ay+=20;
                    int ox;
                    if (from==leftFighter)ox=-12;
                    else ox=12;
                    // The third argument is 4 at normal pace and 40 in the slow replay; the last
                    // marks a right-side bar.
                    effects.add(new FadingBar(ax+ox,ay,spacing==5?4:40,from==rightFighter));
                    SharedState.getScreen().restartSound("guard");
                }
            }
            else if (opp==1||opp==3)
            {
                // A defender whose counter doesn't match the attack is hit like any other target,
                // e.g. a 2 facing a 3.
                if (frameCount==spacing+1)launchAttack(from,1,opp==1);
            }
        }
    }

    /**
     * Hits target, shows a negative damage number and a bullet sprite beside it, and plays the hit
     * sound. forward chooses whether the sprite appears above or below the target.
     */
    private final void launchAttack(ShogiBoard target,int damage,boolean forward)
    {
        int ax;
        if (target==leftFighter) ax=leftFighter.getTileX();
        else ax=rightFighter.getTileX();
        int ay;
        if (target==leftFighter)ay=leftFighter.getTileY();
        else ay=rightFighter.getTileY();
        // The target is the fighter hit. The hit draws on the attacker's stored power, which then goes
        // back to 1. Example: rightPower 4 and damage 2 give a hit of 8 on the left fighter.
        int power = target==leftFighter?rightPower:leftPower;
        power*=damage;
        if (target==leftFighter)rightPower=1;
        else leftPower=1;
        // The opposite fighter is passed as the source of the hit.
        target.takeHit(power,target==leftFighter?rightFighter:leftFighter);
        int ox;
        // In layer 3 this puts the number 20 further from the centre line than the target, and 30
        // above it.
        if (target==leftFighter)ox=20;
        else ox=-20;
        // The last argument is -2 at normal pace and -0.2 in the slow replay.
        effects.add(new DamagePopup(ax+ox,ay-30,-power,spacing==5?-2:-0.2));

        int artificialRecoilDx;
        // Sprite x moves 10 toward the centre line from the target plus jitter, and y moves 20 up
        // for a forward hit or 20 down otherwise, plus jitter. Example: target left, forward, both
        // jitters 0 gives (ax - 10, ay - 20).
        if (target==leftFighter)artificialRecoilDx=-10;
        else artificialRecoilDx=10;
        int randomDx;
        randomDx = SharedState.getRandom().nextInRange(-5, 5);

        int moveDx = artificialRecoilDx+randomDx;

        int yDirection;
        if (forward)yDirection=-20;
        else yDirection=20;

        int randomDy = SharedState.getRandom().nextInRange(-5, 5);

        int moveDy = yDirection+randomDy;
        effects.add(new BulletSprite(ax+moveDx,ay+moveDy,spacing==5?2:30));
        SharedState.getScreen().restartSound("hit");
    }

    /**
     * Zooms and centres the painter on the view camera, saving the matrix first, and pushes the
     * scale to the screen. restoreCamera must follow on the same draw with the camera unchanged,
     * since both act only when a camera exists.
     */
    private final void applyCamera(Painter painter,double scale)
    {
        StageResultScene game = (StageResultScene)SharedState.getScreen();
        Position cameraPosition = game.getViewCamera();
        if (cameraPosition != null)
        {
            double px = cameraPosition.getPosX();
            double py = cameraPosition.getPosY();

            cameraScale = scale;
            game.setScale(cameraScale);
            painter.saveMatrix();
            painter.scale(cameraScale, cameraScale);
            // Shifts drawing so the camera position lands at the centre of the draw area.
            painter.translate(MathUtil.toInt(game.getDrawWidth() / 2- px),
                    MathUtil.toInt(game.getDrawHeight() / 2 - py));
        }
    }

    /**
     * Doubles the fighter's stored power and shows the new value beside it. Power persists across
     * rounds until spent, so 1 becomes 2, then 4, and a damage-2 hit from power 4 deals 8.
     */
    private final void addPowerEffect(ShogiBoard fighter)
    {
        int effectX;
        // The number appears 20 toward the opponent and 30 above the fighter.
        if (fighter==leftFighter)effectX=leftFighter.getTileX()+20;
        else effectX=rightFighter.getTileX()-20;
        int effectY;
        if (fighter==leftFighter)effectY=leftFighter.getTileY()-30;
        else effectY=rightFighter.getTileY()-30;
        int effectAmount = fighter==leftFighter?leftPower:rightPower;
        effectAmount*=2;
        effects.add(new DamagePopup(effectX,effectY,effectAmount,spacing==5?-2:-0.2));
        if (fighter==leftFighter)leftPower=effectAmount;
        else rightPower=effectAmount;
        SharedState.getScreen().restartSound("powered");
    }

    /**
     * Ground view used while no camera exists: layers 0 and 5 draw normal grass, and layer 1 draws
     * a scrolling strip of large grass.
     */
    private final void drawGround(Painter painter)
    {
        int dw,dh;
        dw = SharedState.getScreen().getDrawWidth();
        dh = SharedState.getScreen().getDrawHeight();
        if (layer == 0 || layer == 5)
        {
            // Fighters are painted first, so the grass covers them where they overlap.
            leftFighter.draw(painter);
            rightFighter.draw(painter);
            int bx = leftFighter.getTileX();
            int bitmapWidth = grassTile.getWidth();
            int height = grassTile.getHeight();
            int step;
            // Tiles repeat every 5/12 of a tile's width, so neighbours overlap; tiles entirely off
            // the left edge are skipped.
            step = bitmapWidth*5/12;
            // Starting at minus the left fighter's x ties the grass pattern to that fighter's
            // position.
            for (int ax = -bx; ax < dw+bitmapWidth; ax+=step)
            {
                if (-bitmapWidth<ax)
                    painter.drawImage(grassTile,ax,dh-height);
            }
        }
        else if (layer == 1)
        {
            leftFighter.draw(painter);
            rightFighter.draw(painter);
            int bitmapWidth = grassTileLarge.getWidth();
            int height = grassTileLarge.getHeight();
            // The scroll direction follows the sign of the left fighter's x velocity, which onStep
            // flips at frames 70, 140 and 170; during frames 0–69 and 140–169 it is -0.1.
            double vx = leftFighter.getVelocityX();
            int startX;
            if (vx<0)
            {
                // Moving left, the strip starts 2000 units left and slides right 8 units a frame;
                // at frame 150 it starts at -800.
                startX=-(2000-frameCount*8);
                for (int ax = startX; ax < dw+bitmapWidth; ax+=bitmapWidth*5/12)
                {
                    if (-bitmapWidth<ax)
                        painter.drawImage(grassTileLarge,ax,dh-height);
                }
            }
            else
            {
                // Moving right, the flipped strip starts at 0 and slides left 8 units a frame; at
                // frame 100 it starts at -800.
                startX=-(frameCount*8);
                for (int ax = startX; ax < dw+bitmapWidth; ax+=bitmapWidth*5/12)
                {
                    if (-bitmapWidth<ax)
                        painter.drawImageFlipped(grassTileLarge,ax,dh-height,true,false);
                }
            }
        }
    }

    /**
     * Camera view used while a camera exists. The zoom follows the left fighter's distance from x
     * = 20, then fighters, effects and a grass line are drawn in world space, and comment text in
     * screen space after the matrix is restored.
     */
    private final void drawBattle(Painter painter)
    {
        Position camera = SharedState.getScreen().getViewCamera();
        double scale;
        // Example: left at x = 20 gives scale 1 and zoom 0.5 + 1.5 = 2.0; at x = 70, scale 0.5 and
        // zoom 1.25; from x = 120 outward, scale 0 and zoom 0.5.
        scale=(100-(leftFighter.getTileX()-20));
        scale/=100;
        if (scale<0)scale=0;
        else if (1.0<scale) scale=1.0;
        double sc;
        sc = scale*1.5;
        applyCamera(painter,0.5+sc);
        // The camera slides from the origin toward the battle point as scale grows.
        camera.setPosition(cameraX*scale,cameraY*scale);
        int acx,acy;
        acx = MathUtil.toInt(camera.getPosX());
        acy = MathUtil.toInt(camera.getPosY());
        int dw,dh;
        dw = SharedState.getScreen().getDrawWidth();
        dh = SharedState.getScreen().getDrawHeight();
        painter.setColor(new PaintColor(255,255,210));
        // Pale disc centred on the battle point, painted before the fighters so it sits behind
        // them.
        painter.fillOval(cameraX-80,cameraY-80,160,160);
        // The hotoke image appears only in the replay of battle type 9, during the first three
        // rounds.
        if (showComment&&battleType==9&&layer==3&&turnIndex<3)
        {
            int alpha = 255;
            if (turnIndex==2)
            {
                // Fades by one alpha step per frame in round 2 and reaches 0 at frame 255; the
                // alpha stays stored on the image, so after that the image is no longer drawn.
                alpha = 255-frameCount;
                if (alpha<0)alpha=0;
                hotokeImage.setAlpha(alpha);
            }
            if (hotokeImage.getAlpha()!=0)painter.drawImage(hotokeImage,-80,-250);
            // The '?' needs showHint, which decideMove sets when round 2 of type 9 starts with the
            // left fighter at full health; it fades with the image.
            if (turnIndex==2&&0<alpha&&showHint)
            {
                painter.setFont(new FontStyle(24));
                painter.setColor(new PaintColor(255,255,0,alpha));
                String hint = "?";
                painter.drawText(hint, -36, -250);
            }
        }

        leftFighter.draw(painter);
        rightFighter.draw(painter);
        for (int i = 0; i<effects.size(); ++i)effects.get(i).draw(painter);

        int bitmapWidth = grassTile.getWidth();
        int step;
        step = bitmapWidth*5/12;
        // Overlapping grass tiles span the screen width plus a tile on each side, at world y 350.
        for (int ax = -dw/2 - bitmapWidth; ax < dw/2+bitmapWidth; ax+=step)
        {
            painter.drawImage(grassTile,ax,350);
        }

        // Everything after this is drawn in unscaled screen coordinates.
        restoreCamera(painter);
        if (showComment)
        {
            int shadowGap;
            StringResolver dictionary = SharedState.getGameStrings();
            painter.setColor(PaintColor.WHITE);
            painter.setFont(new FontStyle(FontStyle.STYLE_BOLD,36));
            String text = dictionary.getStringByName("comment");
            painter.drawText(text,5,36);

            painter.setFont(new FontStyle(FontStyle.STYLE_BOLD,12));
            text = dictionary.getStringByName("click_to_skip_comment");
            shadowGap = 12*2;
            painter.drawText(text,5,36+shadowGap);
            // Two speakers take turns. Each 540-frame cycle shows a right-side line for its first
            // 500 frames, and a left-side line runs the same cycle 270 frames later. Example: at
            // commentTimer 300, comment_<key>0 and comment_<key>1 both show; at 520 only the
            // second shows; at 600 comment_<key>2 shows beside the second.
            if (layer==3)
            {
                painter.setFont(new FontStyle(FontStyle.STYLE_BOLD,18));
                // Integer division picks the cycle; three cycles give the even keys 0, 2 and 4.
                int pairIndex = MathUtil.toInt(commentTimer/(9*60));
                if (pairIndex<3&&commentTimer%(9*60)<500)
                {
                    text = dictionary.getStringByName("comment_"+commentKey+pairIndex*2);
                    int textWidth = painter.measureText(text);
                    int textHeight = painter.getTextHeight();
                    // Subtracting half the text width pins the bubble's right edge at width/2 +
                    // 300, so longer lines grow leftward.
                    int cx = SharedState.getScreen().getBaseDrawWidth()/2+300-textWidth/2;
                    int cy = SharedState.getScreen().getBaseDrawHeight()-50-textHeight/2;
                    int left = cx-textWidth/2;
                    int right = cx+textWidth/2;
                    int top = cy-textHeight/2;
                    int bottom = cy+textHeight/2;
                    painter.setColor(PaintColor.WHITE);
                    painter.fillRect(left,top,textWidth,textHeight);
                    // Half-ellipse caps round off both ends of the rectangle.
                    painter.fillArc(left-textHeight/4,top,textHeight/2,textHeight,90,180);
                    painter.fillArc(right-textHeight/4,top,textHeight/2,textHeight,270,180);
                    // speech bubble tail on the right side
                    int[][] tail = {{right,right+50,right},{cy,bottom,bottom}};
                    painter.fillPolygon(tail);
                    painter.setColor(PaintColor.BLACK);
                    painter.drawCenteredText(text,cx,cy);
                }
                // The second speaker lags by 270 frames and uses the odd keys 1, 3 and 5; the 0 <=
                // test keeps it hidden before its first cycle, because truncating division would
                // give pairIndex 0 there.
                pairIndex = MathUtil.toInt((commentTimer-270)/(9*60));
                if (0<=commentTimer-270&&pairIndex<3&&(commentTimer-270)%(9*60)<500)
                {
                    text = dictionary.getStringByName("comment_"+commentKey+(pairIndex*2+1));
                    int textWidth = painter.measureText(text);
                    int textHeight = painter.getTextHeight();
                    // Mirrors the first bubble: its left edge stays at width/2 - 300 and it sits
                    // 40 lower.
                    int cx = SharedState.getScreen().getBaseDrawWidth()/2-300+textWidth/2;
                    int cy = SharedState.getScreen().getBaseDrawHeight()-10-textHeight/2;
                    int left = cx-textWidth/2;
                    int right = cx+textWidth/2;
                    int top = cy-textHeight/2;
                    int bottom = cy+textHeight/2;
                    painter.setColor(PaintColor.WHITE);
                    painter.fillRect(left,cy-textHeight/2,textWidth,textHeight);
                    painter.fillArc(left-textHeight/4,top,textHeight/2,textHeight,90,180);
                    painter.fillArc(right-textHeight/4,top,textHeight/2,textHeight,270,180);
                    // speech bubble tail on the left side
                    painter.fillPolygon(new int[][]{{left,left-50,left},{cy,bottom,bottom}});
                    painter.setColor(PaintColor.BLACK);
                    painter.drawCenteredText(text,cx,cy);
                }
            }
        }
    }

    @Override
    protected void onDraw(Painter painter)
    {
        // A view camera exists from layer 2 until layer 5 clears it, so layers 2 to 4 get the
        // battle view.
        if (SharedState.getScreen().getViewCamera() != null)drawBattle(painter);
        else drawGround(painter);
    }

    /**
     * Undoes applyCamera's saveMatrix under the same condition.
     */
    private final void restoreCamera(Painter painter)
    {
        if (SharedState.getScreen().getViewCamera() != null)
        {
            painter.restoreMatrix();
        }
    }

    /**
     * Before the battle view, a touch steps the layer up one at a time until it reaches 2. During
     * the replay, before layer 4, it jumps to the fly-out and rewinds both fighters' health to the
     * values saved from the real battle. Every touch is reported as handled.
     */
    @Override
    public boolean onTouchDown(double tx,double ty,int touchID)
    {
        if (layer<2)
        {
            while (layer<2)setLayer(layer+1);
        }
        else if (showComment&&layer<4)
        {
            setLayer(4);
            leftFighter.reset();
            // Deals the gap between full health and the saved health as a single hit.
            leftFighter.takeHit(leftFighter.getMaxHealth()-savedLeftHealth,rightFighter);
            rightFighter.reset();
            rightFighter.takeHit(rightFighter.getHealth()-savedRightHealth,leftFighter);
        }
        return true;
    }

    /**
     * Sets up the given round. It adjusts the right fighter's move for battle types 7 and 9, hands
     * both fighters the moves in mirrored order, and restarts frameCount so checkAttack's
     * thresholds count from the start of the round.
     */
    private final void decideMove(int index)
    {
        spacing = showComment?150:5;
        if (battleType==9)
        {
            // Type 9, round 2, left unhurt: the right side switches to the counter for the other
            // attack (1 meets 4, 3 meets 2); by checkAttack this leaves the right side taking a
            // normal hit. The hint is also turned on.
            if (index==2&&leftFighter.getHealth()==leftFighter.getMaxHealth())
            {
                if (startPieces[index]==1)
                {
                    pieces[index]=4;
                }
                else if (startPieces[index]==3)
                {
                    pieces[index]=2;
                }
                showHint=true;
            }
        }
        else if (battleType==7)
        {
            // Type 7, round 1: while unhurt, the right side attacks with 1 on even stages and 3 on
            // odd stages; otherwise it charges.
            if (index==1)
            {
                if (rightFighter.getHealth()==rightFighter.getMaxHealth())
                {
                    pieces[1] = SharedState.getScreen().getStage()%2==0?1:3;
                }
                else pieces[1] = 0;
            }
            else if (1<index)
            {
                // Later rounds: when the left side trails, the right counters the left's attack (1
                // with 2, 3 with 4) and copies other moves, leaving its entry as it is for a 0.
                // Otherwise it attacks with 3.
                if (leftFighter.getHealth()<rightFighter.getHealth())
                {
                    if (startPieces[index]==1)pieces[index]=2;
                    else if (startPieces[index]==3)pieces[index]=4;
                    else if (startPieces[index]==0)startPieces[index]=0;
                    else pieces[index] = startPieces[index];
                }
                else
                {
                    pieces[index]=3;
                }
            }
        }
        // Each board gets its own move first, so the two calls pass the pair in opposite order.
        leftFighter.setupBoard(startPieces[index],pieces[index],spacing);
        rightFighter.setupBoard(pieces[index],startPieces[index],spacing);
        frameCount = 0;
    }

    @Override
    protected void onInit()
    {
        cameraX = 0;
        // The battle point sits 150 above the origin.
        cameraY = -150;
        grassImage = new CachedBitmap(R.raw.grass);
        grassTile = grassImage.scaled(grassImage.getWidth()*2,grassImage.getHeight()*2);
        grassTileLarge = grassImage.scaled(grassImage.getWidth()*3,grassImage.getHeight()*3);
        effects = new ItemList<>();
        // The hotoke image is loaded only for battle type 9, the only type whose drawing uses it.
        if (battleType==9)
        {
            hotokeImage = new CachedBitmap(R.raw.hotoke);
            hotokeImage = hotokeImage.scaled(hotokeImage.getWidth()*2/3,hotokeImage.getHeight()*2/3);
        }
    }

    /**
     * Builds the right fighter's five moves from battleType. Any type not listed leaves all five
     * at 0, and so does type 7 until decideMove fills rounds 1 to 4.
     */
    private final void generateHands()
    {
        pieces = new int[5];
        RandomHelper main = SharedState.getRandom();
        int i=0;
        if (battleType==0)
        {
            for (; i < pieces.length; ++i)
            {
                // Type 0: each move is 1 when nextInt(100) is below 80, else 2; type 1 below does
                // the same with 3 and 4.
                if (main.nextInt(100) < 80)pieces[i] = 1;else pieces[i]=2;
            }
        }
        else if (battleType==1)
        {
            for (; i < pieces.length; ++i)
            {
                if (main.nextInt(100) < 80)pieces[i] = 3;else pieces[i]=4;
            }
        }
        else if (battleType==2)
        {
            for (; i < pieces.length; ++i)
            {
                if (main.nextInt(100) < 90)pieces[i] = 1;else pieces[i]=3;
            }
            // Type 2 always ends on an attack of 1.
            pieces[4]=1;
        }
        else if (battleType==3)
        {
            for (; i < pieces.length; ++i)
            {
                if (main.nextInt(100) < 20)pieces[i] = 4;else pieces[i]=2;
            }
            // Type 3: round 1 is always a 2.
            pieces[1]=2;
        }
        else if (battleType==4)
        {
            // Type 4 plays each left move one round late; entry 0 keeps its default 0. Left {1, 3,
            // 2, 0, 4} gives right {0, 1, 3, 2, 0}.
            for (i=1; i < pieces.length; ++i)
            {
                pieces[i] = startPieces[i-1];
            }
        }
        else if (battleType==5)
        {
            for (i=0; i < pieces.length; ++i)
            {
                // Types 5 and 105 attack with 1 or 3 respectively when nextInt(100) is below 90,
                // else charge.
                if (main.nextInt(100)<90)pieces[i]=1;
                else pieces[i]=0;
            }
        }
        else if (battleType==105)
        {
            for (i=0; i < pieces.length; ++i)
            {
                if (main.nextInt(100)<90)pieces[i]=3;
                else pieces[i]=0;
            }
        }
        else if (battleType==6)
        {
            // Type 6: rounds 0 to 2 take nextInt(5) values, and rounds 3 and 4 stay 0.
            for (; i < pieces.length-2; ++i)pieces[i]=main.nextInt(5);
        }
        else if (battleType==7)
        {
            pieces[0] = 0;
        }
        else if (battleType==8)
        {
            for (; i < pieces.length; ++i)
            {
                // Type 8 answers each left move: a 1 with 4 and a 3 with 2, which don't counter
                // it; a 2 with 1 and a 4 with 3, which each meet their counter; anything else with
                // 1.
                if (startPieces[i]==1)pieces[i]=4;
                else if (startPieces[i]==3)pieces[i]=2;
                else if (startPieces[i]==2)pieces[i]=1;
                else if (startPieces[i]==4)pieces[i]=3;
                else pieces[i]=1;
            }
        }
        else if (battleType==9)
        {
            for (i=0; i < pieces.length; ++i)
            {
                // Type 9: the first two rounds answer the left move (1 with 2, 3 with 4, 2 with 3,
                // 4 with 1, else 0); later rounds take nextInRange(1, 5).
                if (i<2)
                {
                    if (startPieces[i] == 1)pieces[i] = 2;
                    else if (startPieces[i] == 3)pieces[i] = 4;
                    else if (startPieces[i] == 2)pieces[i] = 3;
                    else if (startPieces[i] == 4)pieces[i] = 1;
                    else pieces[i] = 0;
                }
                else pieces[i] = main.nextInRange(1,5);
            }
        }
    }

    /**
     * Sets each layer up as it starts; onStep decides when to move on.
     */
    @Override
    protected void onLayerChanged(int layerIndex)
    {
        StageResultScene game = (StageResultScene)SharedState.getScreen();
        if (layerIndex == 0)
        {
            // Layer 0: new hands and fighters. The left starts 250 left of centre at scale 6; the
            // right starts 250 right of centre at scale 1, placed 100 higher.
            generateHands();
            leftFighter = new ShogiBoard(game.getDrawWidth()/2-250,0);
            leftFighter.setScale(6);
            leftFighter.setY(game.getDrawHeight()-80-leftFighter.getHeight()/2);
            rightFighter = new ShogiBoard(game.getDrawWidth()/2+250,0);
            rightFighter.setScale(1);
            rightFighter.setY(game.getDrawHeight()-180-rightFighter.getHeight()/2);
        }
        else if (layerIndex == 1)
        {
            // Layer 1: the left becomes the large close-up (mode 2, scale 10) drifting slowly, and
            // the right is parked at x = -20; onStep doesn't update the right fighter in this
            // layer.
            leftFighter.setMode(2);
            leftFighter.setVelocity(-0.1,0);
            leftFighter.setScale(10);
            leftFighter.setPosition(game.getDrawWidth() / 2 + 200, game.getDrawHeight() - 240 - leftFighter.getHeight() / 2);
            rightFighter.setX(-20);
        }
        else if (layerIndex == 2)
        {
            // Creating the view camera switches onDraw to the battle view. Both fighters restart
            // from x = ±600 and fly at speed 8 straight at the battle point.
            game.setViewCamera(new Position());
            turnIndex = 0;
            leftFighter.reset();
            rightFighter.reset();
            leftFighter.setMode(3);
            leftFighter.setScale(1);
            leftFighter.setPosition(600,100);
            double angle = leftFighter.angleTo(leftFighter.getTileX(),leftFighter.getTileY(),cameraX,cameraY);
            double speed = 8;
            leftFighter.setVelocity(speed*Math.cos(angle),speed*Math.sin(angle));
            rightFighter.setMode(3);
            rightFighter.setScale(1);
            rightFighter.setPosition(-600,100);
            angle = rightFighter.angleTo(rightFighter.getTileX(),rightFighter.getTileY(),cameraX,cameraY);
            rightFighter.setVelocity(speed*Math.cos(angle),speed*Math.sin(angle));
        }
        else if (layerIndex == 3)
        {
            // Layer 3: powers are reset, the fighters are placed and stopped 20 either side of the
            // battle point, and round 0 is set up. With the left at x = 20, drawBattle stays at
            // full zoom.
            leftPower = 1;
            rightPower = 1;
            leftFighter.setPosition(20,cameraY);
            leftFighter.setVelocity(0,0);
            rightFighter.setPosition(-20,cameraY);
            rightFighter.setVelocity(0,0);
            decideMove(0);
            game.getViewCamera().setPosition(cameraX,cameraY);
        }
        else if (layerIndex == 4)
        {
            // Layer 4: the fighters fly apart at speed 5 toward (±600, 200); onStep adds 0.1 to
            // each y velocity every frame.
            game.getViewCamera().setPosition(cameraX,cameraY);
            leftFighter.setPosition(20,cameraY);
            leftFighter.setMode(3);
            leftFighter.setScale(1);
            double angle = leftFighter.angleTo(leftFighter.getTileX(),leftFighter.getTileY(),600,200);
            double speed = 5;
            leftFighter.setVelocity(speed*Math.cos(angle),speed*Math.sin(angle));

            rightFighter.setPosition(-20,cameraY);
            rightFighter.setMode(3);
            rightFighter.setScale(1);
            angle = rightFighter.angleTo(rightFighter.getTileX(),rightFighter.getTileY(),-600,200);
            rightFighter.setVelocity(speed*Math.cos(angle),speed*Math.sin(angle));
        }
        else if (layerIndex == 5)
        {
            // Layer 5: the camera is removed and the screen scale goes back to 1. The fighters
            // fall from the top, 100 either side of centre, at speed 8 toward resting spots 250
            // from centre, with the left fighter now on the right side.
            game.setViewCamera(null);
            game.setScale(1.0);
            leftFighter.setScale(6);
            leftFighter.setMode(4);
            leftFighter.setPosition(game.getDrawWidth()/2+100,0);
            double angle = leftFighter.angleTo(leftFighter.getTileX(),leftFighter.getTileY(),
                    game.getDrawWidth()/2+250,game.getDrawHeight()-80-leftFighter.getHeight()/2);
            leftFighter.setVelocity(8*Math.cos(angle),8*Math.sin(angle));
            rightFighter.setScale(1);
            rightFighter.setMode(4);
            rightFighter.setPosition(game.getDrawWidth()/2-100,0);
            angle = rightFighter.angleTo(rightFighter.getTileX(),rightFighter.getTileY(),
                    game.getDrawWidth()/2-250,game.getDrawHeight()-180-rightFighter.getHeight()/2);
            rightFighter.setVelocity(8*Math.cos(angle),8*Math.sin(angle));
        }
    }

    /**
     * Advances the current layer by frameCount, then updates both fighters (the right one is
     * skipped in layer 1) and every effect.
     */
    @Override
    protected void onStep()
    {
        StageResultScene game = (StageResultScene)SharedState.getScreen();
        if (layer == 0)
        {
            // Layer 0: the fighters stand for 60 frames, then walk toward each other at speed 3;
            // both stop once the left passes width/2 + 250, and layer 1 starts at frame 340.
            if (frameCount == 60)
            {
                leftFighter.setVelocity(3,0);
                rightFighter.setVelocity(-3,0);
            }
            if (game.getDrawWidth()/2+250<leftFighter.getTileX())
            {
                leftFighter.setVelocity(0, 0);
                rightFighter.setVelocity(0, 0);
            }
            if (frameCount == 340)setLayer(1);
        }
        else if (layer == 1)
        {
            // Layer 1 timeline: the close-up jumps sides and reverses at frames 70 and 140, rises
            // at -11 from frame 140, and layer 2 starts at frame 200.
            if (frameCount == 70)
            {
                leftFighter.setX(game.getDrawWidth()/2-200);
                leftFighter.setVelocity(0.1,0);
            }
            else if (frameCount == 140)
            {
                leftFighter.setX(game.getDrawWidth()/2+200);
                leftFighter.setMode(3);
                leftFighter.setVelocity(-0.1,-11);
            }
            else if (frameCount == 170)
            {
                leftFighter.setY(game.getDrawHeight()-240-leftFighter.getHeight()/2);
                leftFighter.setX(game.getDrawWidth()/2-200);
                leftFighter.setVelocity(0.1,-11);
            }
            else if (frameCount == 200)
            {
                setLayer(2);
            }
        }
        else if (layer == 2)
        {
            // Layer 3 starts once the left fighter, flying at the battle point from x = 600,
            // passes x = 20.
            if (leftFighter.getTileX()<20) setLayer(3);
        }
        else if (layer == 3)
        {
            if (showComment)
            {
                ++commentTimer;
            }
            // A round ends when both boards report game over; after round 4, the fifth, layer 4
            // starts.
            if (leftFighter.isGameOver()&&rightFighter.isGameOver())
            {
                if (5<=++turnIndex)setLayer(4);
                else decideMove(turnIndex);
            }
            else
            {
                checkAttack(leftFighter);
                checkAttack(rightFighter);
            }
        }
        else if (layer == 4)
        {
            leftFighter.setVelocity(leftFighter.getVelocityX(),leftFighter.getVelocityY()+0.1);
            rightFighter.setVelocity(rightFighter.getVelocityX(),rightFighter.getVelocityY()+0.1);
            // Only the left fighter's height ends the layer, at y 200.
            if (200<=leftFighter.getTileY())
            {
                setLayer(5);
            }
        }
        else if (layer == 5)
        {
            // Each fighter snaps to its resting spot once it falls past it. The test is strict, so
            // a snapped fighter doesn't trigger it again and its land sound plays once.
            if (game.getDrawHeight()-80-leftFighter.getHeight()/2<leftFighter.getTileY())
            {
                leftFighter.setVelocity(0, 0);
                leftFighter.setPosition(game.getDrawWidth() / 2 + 250,game.getDrawHeight()-80-leftFighter.getHeight()/2);
                game.restartSound("land");
            }
            if (game.getDrawHeight()-180-rightFighter.getHeight()/2<rightFighter.getTileY())
            {
                rightFighter.setVelocity(0, 0);
                rightFighter.setPosition(game.getDrawWidth() / 2 - 250, game.getDrawHeight() - 180 - rightFighter.getHeight() / 2);
                game.restartSound("land");
            }
            if (frameCount == 100)
            {
                // At frame 100 the side with less health, or both on a tie, goes to mode 5.
                // Example: left 30 and right 50 gives winner 1.
                if (leftFighter.getHealth()==rightFighter.getHealth())
                {
                    leftFighter.setMode(5);
                    rightFighter.setMode(5);
                    winner = 2;
                }
                else if (leftFighter.getHealth()<rightFighter.getHealth())
                {
                    leftFighter.setMode(5);
                    winner = 1;
                }
                else
                {
                    rightFighter.setMode(5);
                    winner = 0;
                }
            }
            else if (frameCount == 180)
            {
                // At frame 180, after the replay or in select mode, the scene ends. Otherwise the
                // result is reported, a comment key is chosen, health is saved and the rounds
                // replay from layer 2.
                if (showComment)
                {
                    dispose();
                }
                else if (game.isSelectMode()){
                    game.setResult(winner);
                    dispose();
                }
                else
                {
                    game.setResult(winner);
                    // Key choice: difficulty 0 on stage 0 uses "first", and difficulty 1 uses a
                    // random key. A left win uses a win key when nextInt(100) is below 90 and a
                    // random key otherwise; any other outcome uses a lose key. Type 105 shares
                    // type 5's keys, and type 9 uses "win91" when the left's first two moves are
                    // both 0.
                    if (game.getDifficulty()==0&&game.getStage()==0)commentKey="first";
                    else if (game.getDifficulty()==1)
                    {
                        pickRandomComment();
                    }
                    else if (winner==0)
                    {
                        if (SharedState.getRandom().nextInt(100)<90)
                        {
                            if (battleType==9) {
                                if (startPieces[0] == 0 && startPieces[1] == 0)commentKey="win91";
                                else commentKey = "win90";
                            }
                            else commentKey = "win"+(battleType<100?battleType:battleType-100);
                        }
                        else
                        {
                            pickRandomComment();
                        }
                    }
                    else
                    {
                        commentKey = "lose"+(battleType<100?battleType:battleType-100);
                    }
                    savedLeftHealth=leftFighter.getHealth();
                    savedRightHealth=rightFighter.getHealth();
                    showComment=true;
                    setLayer(2);
                }
            }
        }
        leftFighter.update(null);
        if (layer!=1) {
            rightFighter.update(null);
        }
        for (int i = 0; i<effects.size(); ++i)effects.get(i).update(null);
    }

    /**
     * Draws keys random0 to random14 without repeats, refilling the pool when it empties.
     */
    private final void pickRandomComment()
    {
        if (randomPool.size()==0)for (int i = 0; i<15; ++i)randomPool.add(i);
        int offset = SharedState.getRandom().nextInt(randomPool.size());
        commentKey = "random"+randomPool.removeAt(offset);
    }

    @Override
    public void dispose()
    {
        // Clears the view camera so the screen is not left in the battle view.
        SharedState.getScreen().setViewCamera(null);
        super.dispose();
    }
}
