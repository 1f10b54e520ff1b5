/*
 * Text field whose constructor sets a numeric input type with the decimal flag, replacing any
 * inputType given in XML.
 */
package cn.velrivik.pay.util;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 金额输入框：数字键盘，可输入小数
 */
public class MoneyEditText extends EditText {

	public MoneyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}
}
