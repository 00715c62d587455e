/*
 * Controls the drawn shape of a board actor, where each shape is a pair of 11-value rows passed to
 * setShape. setMode picks a fixed shape or, for mode 5, the preset patternSeries animation.
 * selectLayout picks a stage layout, and setupBoard builds a phase sequence from two move codes.
 * On each update, preUpdate either runs the active sequence through interpolateFrame and stores
 * its result as gameOver, or alternates patternA and patternB in mode 2. All three setters reset
 * gameOver, and setMode and selectLayout also drop any sequence.
 */
package jp.ne.valrevex.android.game.gekko_toshogu;

import jp.ne.valrevex.actor.PlayerShape;

public class ShogiBoard extends PlayerShape {

  /**
   * While phases is non-null, this is overwritten on every update with interpolateFrame's result.
   * Each setter resets it to false.
   */
  private boolean gameOver;
  /**
   * This is the last value given to setMode. preUpdate reads it only for the mode 2 toggle.
   */
  private int mode;
  /**
   * This is the frame span handed to interpolateFrame. setupBoard takes it from its caller, and
   * mode 5 fixes it at 4.
   */
  private int span;

  /**
   * Null means a fixed shape. Otherwise, each entry is a [2][11] shape, and preUpdate passes the
   * whole array to interpolateFrame together with the timer.
   */
  private int[][][] phases;//時間によって形が変わる

  /**
   * These are the fixed shapes for selectLayout, keyed by stage index. stage105Layout answers
   * index 105 rather than 10, and sampleLayout is used only by setMode(1).
   */
  private int[][]
    stage0Layout={
    {-12,1,4,-5,3,4,5,14,23,11,10},
    {20,14,-2,3,7,-6,-11,-6,-6,9,20}
  },
    stage1Layout={
    {-4,-2,1,-6,3,0,0,4,9,12,22},
    {20,12,-1,-3,4,-7,-12,-4,-13,5,6}
  },
    stage2Layout={
    {-11,-6,13,3,-2,2,3,11,18,10,20},
    {19,12,-5,0,3,-6,-11,-16,-16,1,8}
  },
    stage3Layout={
    {-1,-1,8,7,-2,-1,-1,5,6,8,6},
    {19,12,-13,-3,3,-9,-12,-3,-13,4,14}
  },
    stage4Layout={
    {-2,-7,-9,-7,0,0,2,9,14,6,5},
    {12,5,-20,-9,4,-8,-14,-6,-16,12,20}
  },

  stage5Layout={
    {-12,-6,0,-8,0,0,0,9,21,6,12},
    {20,12,0,-4,4,-8,-15,-8,-8,12,20}
  },
  stage105Layout={
    {-5,-2,0,-8,0,0,0,7,0,9,19},
    {20,9,0,-4,4,-8,-15,-5,0,-4,-14}
  },

  stage6Layout={
    {-7,-4,-6,-10,0,0,-2,6,8,4,6},
    {20,10,-15,-7,4,-8,-13,-1,4,10,20}
  },
    stage7Layout={
    {-3,-8,3,5,0,-3,0,-11,-9,2,12},
    {12,5,2,-5,4,-6,-11,-5,-14,14,20}
  },
    stage8Layout={
    {-11,-11,-10,-11,0,0,0,12,21,11,10},
    {20,9,10,0,11,3,0,2,0,9,20}
  },
    stage9Layout={
    {4,-8,-8,-5,0,0,0,5,8,8,-1},
    {9,8,8,0,4,-8,-13,0,7,7,9}
  },
    sampleLayout={
    {-4,-2,-11,-7,0,0,0,8,12,2,5},
    {20,10,-27,-19,2,-8,-15,-19,-27,10,20}
  };

  /**
   * patternA and patternB are the two frames of the mode 2 toggle, C and L are fixed shapes for
   * modes 3 and 4, and patternI opens and closes every sequence that setupBoard builds.
   */
  protected int[][]
    patternA={
    {6,-3,6,0,-5,-11,-12,-18,-23,-6,6},
    {20,11,-4,-7,3,-6,-10,0,-6,11,16}
  },
    patternB={
    {11,0,6,0,-5,-11,-12,-18,-23,-11,4},
    {20,10,-4,-7,1,-6,-10,0,-6,6,8}
  },
    patternC={
    {9,1,-1,-5,-5,-11,-12,-20,-27,-11,-5},
    {20,10,-23,-15,3,-6,-10,-12,-19,6,12}
  },

  patternD={
    {-12,-6,-16,-10,0,0,1,9,18,6,12},
    {20,12,-17,-8,4,-8,-13,-6,-11,12,20}
  },
    patternE={
    {-12,-8,-22,-12,-2,-2,-3,6,-4,0,12},
    {20,11,-8,-8,4,-8,-13,-2,-4,12,20}
  },
    patternF={
    {-22,-13,-9,-6,-2,-1,-2,6,-4,-4,1},
    {12,9,-7,-1,4,-8,-13,-2,-4,10,20}
  },
    patternG={
    {-10,-6,-7,-4,0,3,9,10,6,0,9},
    {20,9,-17,-8,3,-10,-13,-3,2,10,20}
  },
    patternH={
    {-6,3,-3,-1,8,6,11,15,12,5,9},
    {20,12,-19,-8,3,-8,-13,-3,0,14,20}
  },
    patternI={
    {-10,-7,-11,-6,0,0,0,6,-3,2,9},
    {20,9,-9,-1,3,-7,-12,-1,1,13,20}
  },
    patternJ={
    {-10,-7,-9,-9,0,0,0,-2,-6,2,9},
    {20,9,-12,-3,3,-7,-12,0,-9,13,20}
  },
    patternK={
    {-8,-9,-10,-6,0,0,0,9,2,-1,3},
    {12,3,-8,-1,4,-7,-12,-1,1,12,20}
  },

  patternL={
    {-7,-9,-15,-8,0,0,-1,9,17,1,9},
    {20,11,-7,-2,7,-2,-7,-2,-5,13,20}
  };

  /**
   * This seven-step sequence is played only in mode 5. setMode assigns this array itself to phases
   * rather than building a new one.
   */
  protected int[][][] patternSeries={
    {{-1,-4,-18,-10,3,-5,-3,-5,-11,1,8},{20,12,1,0,2,-5,-10,2,8,11,20}},
    {{-1,-7,-22,-15,-3,-9,-7,-10,-16,-3,8},{20,12,2,0,3,-5,-11,3,9,12,20}},
    {{-1,-9,-27,-19,-11,-14,-12,-13,-20,-6,5},{20,13,3,0,4,-4,-9,4,9,11,16}},
    {{-1,-12,-33,-24,-14,-20,-18,-19,-26,-8,2},{20,14,7,4,8,0,-5,6,12,12,15}},
    {{-1,-15,-39,-32,-18,-26,-24,-27,-34,-12,0},{20,16,12,8,10,3,-2,8,13,13,18}},
    {{-1,-15,-47,-40,-21,-32,-32,-34,-43,-14,0},{20,19,12,10,16,6,1,13,18,16,18}},
    {{-1,-15,-52,-47,-24,-35,-39,-42,-52,-13,0},{20,19,14,13,16,16,15,18,18,18,18}}

  };

  /**
   * The board starts with health 100, the outlineCoords shape (the same as mode 0) and frozen set.
   * Mode defaults to 0 and phases to null, so preUpdate adds nothing until a setter runs.
   */
  public ShogiBoard( int screenWidth ,int screenHeight) {
    super(screenWidth, screenHeight,0);
    maxHealth=100;
    health=maxHealth;
    setShape(outlineCoords);
    frozen=true;
  }

  /**
   * This clears any phase sequence and gameOver. A mode outside 0 to 5 leaves the current shape as
   * it is, but it is still stored as the mode.
   */
  public void setMode(int mode) {
    // Dropping the sequence first makes any fixed mode stop an animation started by setupBoard or
    // an earlier mode 5.
    phases=null;
    gameOver=false;
    if(mode==0) {
      setShape(outlineCoords);//形の初期化
    } else if(mode==1) {
      setShape(sampleLayout);//形の初期化
    } else if(mode==2) {
      setShape(patternA);
    } else if(mode==3) {
      setShape(patternC);
    } else if(mode==4) {
      setShape(patternL);
    } else if(mode==5) {
      // Mode 5 alone animates. It uses a fixed span of 4 and restarts the timer, whatever value
      // setupBoard used.
      phases=patternSeries;
      span=4;
      setShape(phases[0]);
      timer=0;
    }
    // Storing 5 here has no effect in preUpdate, which only tests for 2. The animation runs
    // because phases is non-null.
    this.mode=mode;
  }

  /**
   * This builds a new phase sequence. It always begins and ends with patternI and has 3 to 5
   * entries. For example, move 1 against opponent move 2 gives I, E, I, G, I. The span becomes
   * the frame span passed to interpolateFrame.
   */
  public void setupBoard(int move, int opponentMove, int span) {
    // Span and timer are set before any branch, so even a move outside 0 to 4 restarts the timer
    // and changes the span of whatever sequence was already there.
    this.span=span;
    timer=0;
    
    gameOver=false;
    // Each move picks the second pattern: 0 gives D, 1 gives E, 2 gives J, 3 gives F and 4 gives
    // K. A listed opponent move adds one more pattern before the closing I, and any other opponent
    // value gives the three-step I, X, I. For example, move 4 against opponent 3 gives I, K, F, I.
    if(move==0) {
      if(opponentMove==1) {
        phases=new int[4][2][11];
        copyShape(patternI,phases[0]);
        copyShape(patternD,phases[1]);
        copyShape(patternG,phases[2]);
        copyShape(patternI,phases[3]);
      } else if(opponentMove==3) {
        phases=new int[4][2][11];
        copyShape(patternI,phases[0]);
        copyShape(patternD,phases[1]);
        copyShape(patternH,phases[2]);
        copyShape(patternI,phases[3]);
      } else {
        phases=new int[3][2][11];
        copyShape(patternI,phases[0]);
        copyShape(patternD,phases[1]);
        copyShape(patternI,phases[2]);
      }
    } else if(move==1) {
      if(opponentMove==2) {
        phases=new int[5][2][11];
        copyShape(patternI,phases[0]);
        copyShape(patternE,phases[1]);
        copyShape(patternI,phases[2]);
        copyShape(patternG,phases[3]);
        copyShape(patternI,phases[4]);
      } else if(opponentMove==1) {
        phases=new int[4][2][11];
        copyShape(patternI,phases[0]);
        copyShape(patternE,phases[1]);
        copyShape(patternG,phases[2]);
        copyShape(patternI,phases[3]);
      } else if(opponentMove==3) {
        phases=new int[4][2][11];
        copyShape(patternI,phases[0]);
        copyShape(patternE,phases[1]);
        copyShape(patternH,phases[2]);
        copyShape(patternI,phases[3]);
      } else {
        phases=new int[3][2][11];
        copyShape(patternI,phases[0]);
        copyShape(patternE,phases[1]);
        copyShape(patternI,phases[2]);
      }
    } else if(move==2) {
      if(opponentMove==1) {
        phases=new int[4][2][11];
        copyShape(patternI,phases[0]);
        copyShape(patternJ,phases[1]);
        copyShape(patternE,phases[2]);
        copyShape(patternI,phases[3]);
      } else if(opponentMove==3) {
        phases=new int[4][2][11];
        copyShape(patternI,phases[0]);
        copyShape(patternJ,phases[1]);
        copyShape(patternH,phases[2]);
        copyShape(patternI,phases[3]);
      } else {
        phases=new int[3][2][11];
        copyShape(patternI,phases[0]);
        copyShape(patternJ,phases[1]);
        copyShape(patternI,phases[2]);
      }
    } else if(move==3) {
      if(opponentMove==4) {
        phases=new int[5][2][11];
        copyShape(patternI,phases[0]);
        copyShape(patternF,phases[1]);
        copyShape(patternI,phases[2]);
        copyShape(patternH,phases[3]);
        copyShape(patternI,phases[4]);
      } else if(opponentMove==1) {
        phases=new int[4][2][11];
        copyShape(patternI,phases[0]);
        copyShape(patternF,phases[1]);
        copyShape(patternG,phases[2]);
        copyShape(patternI,phases[3]);
      } else if(opponentMove==3) {
        phases=new int[4][2][11];
        copyShape(patternI,phases[0]);
        copyShape(patternF,phases[1]);
        copyShape(patternH,phases[2]);
        copyShape(patternI,phases[3]);
      } else {
        phases=new int[3][2][11];
        copyShape(patternI,phases[0]);
        copyShape(patternF,phases[1]);
        copyShape(patternI,phases[2]);
      }
    } else if(move==4) {
      if(opponentMove==3) {
        phases=new int[4][2][11];
        copyShape(patternI,phases[0]);
        copyShape(patternK,phases[1]);
        copyShape(patternF,phases[2]);
        copyShape(patternI,phases[3]);
      } else if(opponentMove==1) {
        phases=new int[4][2][11];
        copyShape(patternI,phases[0]);
        copyShape(patternK,phases[1]);
        copyShape(patternG,phases[2]);
        copyShape(patternI,phases[3]);
      } else {
        phases=new int[3][2][11];
        copyShape(patternI,phases[0]);
        copyShape(patternK,phases[1]);
        copyShape(patternI,phases[2]);
      }
    }
    // For a move outside 0 to 4, phases keeps its earlier value. If that value is null, this line
    // throws NullPointerException.
    setShape(phases[0]);
  }

  /**
   * This keeps its value while phases is null and returns to false whenever a setter runs.
   */
  public boolean isGameOver() {
    return gameOver;
  }

  @Override
  protected void preUpdate() {
    super.preUpdate();
    
    if(phases!=null) {
      // While a sequence is active, it overrides any fixed shape, including the mode 2 toggle
      // below.
      gameOver=interpolateFrame(phases, timer, span);
    } else if(mode==2) {
      // The toggle has a 14-tick period: timer 0 to 6 shows patternA and 7 to 13 shows patternB.
      // For example, timer 20 gives 20%14=6, which selects patternA.
      if(timer%14<7) {
        setShape(patternA);//形の初期化
      } else {
        setShape(patternB);//形の初期化
      }

    }
  }


  /**
   * Only setMode assigns the mode. If the mode is still 2, the toggle in preUpdate replaces this
   * layout on the next update.
   */
  public void selectLayout(int characterIndex) {
    // This clears the sequence the same way setMode does, so a stage layout also stops any
    // animation. An index that matches no branch leaves the shape unchanged.
    phases=null;
    gameOver=false;
    if(characterIndex==0) {
      setShape(stage0Layout);
    }else if(characterIndex==1) {
      setShape(stage1Layout);
    }else if(characterIndex==2) {
      setShape(stage2Layout);
    }else if(characterIndex==3) {
      setShape(stage3Layout);
    }else if(characterIndex==4) {
      setShape(stage4Layout);
    }else if(characterIndex==5) {
      setShape(stage5Layout);
    }else if(characterIndex==105) {
      setShape(stage105Layout);
    }else if(characterIndex==6) {
      setShape(stage6Layout);
    }else if(characterIndex==7) {
      setShape(stage7Layout);
    }else if(characterIndex==8) {
      setShape(stage8Layout);
    }else if(characterIndex==9) {
      setShape(stage9Layout);
    }
  }

}
