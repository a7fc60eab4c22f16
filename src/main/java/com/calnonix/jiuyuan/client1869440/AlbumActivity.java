package com.calnonix.jiuyuan.client1869440;

public class AlbumActivity extends BaseActivity {
}
