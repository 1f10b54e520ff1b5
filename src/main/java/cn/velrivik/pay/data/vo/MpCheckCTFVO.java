/*
 * Identity check result type that declares no fields beyond those it inherits.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

/**
 * 身份验证结果
 */
public class MpCheckCTFVO extends ResponseVO implements Serializable {

	private static final long serialVersionUID = 1L;
}
