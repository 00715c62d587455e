/*
 * Builds the activity's screen as a LinearLayout holding a banner ad followed by a
 * StageResultScene game view, then passes pause, resume and destroy on to both so they follow the
 * activity's lifecycle.
 */
package jp.ne.valrevex.android.game.gekko_toshogu;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import jp.ne.valrevex.util.SharedState;
import jp.ne.valrevex.ui.StringResolver;

public class MainActivity extends Activity {
  private StageResultScene gameView;
  private AdView adView;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    
    super.onCreate(savedInstanceState);
    // Routes the hardware volume keys to the music stream while this activity is in front.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    setContentView(R.layout.activity_main);
    
    LinearLayout layout=(LinearLayout)findViewById(R.id.main_layout);
    
    SharedState.setValue("gamedev");
    
    StringResolver.setPackageName(getPackageName());
    
    AdRequest adRequest=new AdRequest.Builder().build();
    adView=new AdView(this);
    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    adView.setAdSize(AdSize.BANNER);
    adView.loadAd(adRequest);
    // A failed load is only logged with its error code, and the banner stays in the layout either
    // way.
    adView.setAdListener(new AdListener(){
      @Override
      public void onAdFailedToLoad(int error) {
        Log.w("gamedev","receive ad failed ("+error+").");
      }
    });

    
    layout.addView(adView);
    
    // The game view is started here, added to the layout after the ad, and stopped in onDestroy.
    gameView = new StageResultScene(this);
    gameView.start();
    layout.addView(gameView);
  }
  
  @Override
  public void onDestroy() {
    gameView.stop();
    adView.destroy();
    super.onDestroy();
  }
  
  @Override
  public void onPause() {
    gameView.pause();
    adView.pause();
    super.onPause();
  }

  @Override
  public void onResume() {
    gameView.resume();
    super.onResume();
    adView.resume();
  }

}
