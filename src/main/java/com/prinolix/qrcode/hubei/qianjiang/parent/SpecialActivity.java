package com.prinolix.qrcode.hubei.qianjiang.parent;

/** A screen without the title bar. */
public class SpecialActivity extends ParentActivity {
}
