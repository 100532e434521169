/*
 * Displays a fixed instructions layout and has no behaviour of its own beyond setting that content
 * view.
 */
package com.gardero.aendubai;

import android.app.Activity;
import android.os.Bundle;

public class ReadInstructionBeforePostAd extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_instruction_before_post_ads);

    }
}
