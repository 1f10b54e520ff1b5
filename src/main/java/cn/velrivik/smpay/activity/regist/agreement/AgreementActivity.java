package cn.velrivik.smpay.activity.regist.agreement;

import cn.velrivik.smpay.activity.BaseActivity;

/**
 * 注册协议显示页面（只由 RegistActivity 打开，而没有页面打开 RegistActivity）
 */
public class AgreementActivity extends BaseActivity {
}
