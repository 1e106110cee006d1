package org.linphone.activity;

import org.linphone.base.PlainActivity;

/** 拜访客户: the client visits screen (home menu 拜访客户). */
public class VisitingClientsActivity extends PlainActivity {
}
