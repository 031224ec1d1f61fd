// Stand-in for the ChinaUMS pay plug-in's entry screen (billing): takes the "xml" order and
// answers unpaid ("fail") at once.
package com.hxcr.umspay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Initialize extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail"));
        finish();
    }
}
