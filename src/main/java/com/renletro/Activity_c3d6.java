/*
 * Variant of Activity_c3d1 that calls getScrollData(0, 75) and shows the c3d6 image in the same
 * activity_c3d1 layout. Caption and content are then read from BEtiquette's static getters. Menu
 * ids 0, 1 and 2 go back to Activity_c3, start Notes, or open the exit confirmation.
 */
package com.renletro;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renletro.BEService.BEService;
import com.renletro.BEService.domain.BEtiquette;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Activity_c3d6 extends Activity {
	private ImageView itemImage;
	private TextView contentView;
	private TextView captionView;
	private TextView pageLabel;
	private BEService bEService;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c3d1);
        bEService = new BEService(this);
        ListView listView = (ListView) findViewById(R.id.ListView_catalog);
             
	   List<Map<String, Object>> beList = new ArrayList<Map<String, Object>>();
       // The result is discarded; caption and content are taken from BEtiquette's static getters,
       // only after this call.
       bEService.getScrollData(0,75); 
       /*宫位页码*/
	   pageLabel = (TextView) findViewById(R.id.page_label31);
	   // Fixed "page 1 of 1" text; it is not changed anywhere else in this class.
	   pageLabel.setText(	"第1页      "+ " 共1页       ");
	   pageLabel.setTextColor(Color.BLACK);
       /*宫位标题*/
       captionView = (TextView) this.findViewById(R.id.caption31);
       captionView.setText(BEtiquette.getCaption());
       /*宫位图标*/
       itemImage = (ImageView) this.findViewById(R.id.item_image31);
       itemImage.setImageResource(R.drawable.c3d6);
       /*宫位内容*/
	   contentView = (TextView) this.findViewById(R.id.content31);
	   contentView.setText(BEtiquette.getContent());
	   
    }
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		 // Ids 0, 1 and 2 must stay in step with the switch cases below; the titles mean "up one
		 // level", "notes" and "exit".
		 menu.add(0, 0, 0, "上一层");
		 menu.add(0, 1, 0, "随笔");	
		 menu.add(0, 2, 0, "退出");
		 return super.onCreateOptionsMenu(menu);
	}         
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 switch (item.getItemId()) {
		 case 0:
			 Intent i_0 = new Intent();
			 i_0.setClass( Activity_c3d6.this,  Activity_c3.class); 
			 startActivity(i_0);
			 break;
		 case 1:
			 Intent i_1 = new Intent();
			 i_1.setClass( Activity_c3d6.this,  Notes.class); 
			 startActivity(i_1);
			 break;
		 case 2:
			 openQuitDialog();
		 }
		
		 // Every selection falls through to the superclass call, so its value is returned even
		 // after navigating.
		 return super.onOptionsItemSelected(item);
		}
    private void openQuitDialog(){
    	new AlertDialog.Builder(Activity_c3d6.this).setTitle("谢谢您的使用").setMessage("经常光顾，做礼仪达人！")
		   .setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
			  @Override
		          public void onClick(DialogInterface dialog, int which) {
						// Ends this activity and the activities below it in the task sharing its
						// affinity, then requests a package restart from ActivityManager.
						finishAffinity();
						ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
						am.restartPackage(getPackageName());
		            }
		   }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
		    // Cancel just lets the dialog dismiss.
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
					
		     }
		   }).show();
    }}
