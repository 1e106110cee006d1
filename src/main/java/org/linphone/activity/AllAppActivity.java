package org.linphone.activity;

import org.linphone.base.PlainActivity;

/** 移动办公: the office apps screen (home menu 移动办公). */
public class AllAppActivity extends PlainActivity {
}
