package com.calnonix.jiuyuan.client1869440;

public class CShakeActivity extends BaseActivity {
}
