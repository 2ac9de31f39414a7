/*
 * Shows the about screen by inflating the aboutlayout resource, with no state or logic of its own.
 */
package com.EvlaLor;

import android.app.Activity;
import android.os.Bundle;

public class  About  extends Activity {
	 @Override
	 public void onCreate(Bundle savedInstanceState) 
	 {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.aboutlayout);
	  }
}
