package com.calnonix.jiuyuan.client1869440;

public class ContentShowActivity extends BaseActivity {
}
