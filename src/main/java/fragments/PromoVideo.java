/*
 * Plays the promotional video bundled as a raw resource, under a heading that shows the passed
 * product name, with standard play controls anchored to the video view.
 */
package fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.R;

import utils.Utils;

public class PromoVideo extends BaseActivity{
	private String PRODUCT_NAME;
	private Utils utils;
	private Context context;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_view);
		context=this;
		utils=new Utils(context);
		VideoView video=(VideoView)findViewById(R.id.video);
		Bundle bundle=getIntent().getExtras();
		PRODUCT_NAME=bundle.getString("PRODUCT_NAME");
		TextView textView1=(TextView)findViewById(R.id.textView1);
		// Prefixing with an empty string shows a missing name as the text null.
		textView1.setText(""+PRODUCT_NAME);
		MediaController mediaController = new MediaController(context);
		mediaController.setAnchorView(video);
		video.setMediaController(mediaController);
		// The android.resource scheme with the package name and resource id addresses a file
		// packaged in res/raw.
		Uri videoUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.promo_video);
		video.setVideoURI(videoUri);
		// Playback begins as soon as the screen is created.
		video.start();
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("VIDEO");
		setUpNavView();
		
	}
	
}
