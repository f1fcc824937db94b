package com.selvizo.mvp.Activity.Schedule.MulitScheduCreate;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ScheduTextWatcher implements TextWatcher {
private Context context;
    interface AfterTextChangedListener{
        void afterTextChange(int tag,int length);
    }

    private AfterTextChangedListener afterTextChangedListener;

    private EditText et;
    private int tag;

    public ScheduTextWatcher(EditText et, int tag, Context context,AfterTextChangedListener afterTextChangedListener) {
        this.et = et;
        this.tag = tag;
        this.context=context;
        this.afterTextChangedListener=afterTextChangedListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {
        String editable = s.toString();
        String str = stringFilter(editable.toString());
        if (!editable.equals(str)) {
            Toast.makeText(context, "请输入合法字符", Toast.LENGTH_SHORT).show();
            et.setText(str);
            et.setSelection(str.length());
        }else{
            if(afterTextChangedListener!=null){
                afterTextChangedListener.afterTextChange(tag, s.toString().length());
            }
        }
    }


    /**
     * 去除基本多文种平面以外的字符(如表情符号)
     *
     * @param str
     * @return 过滤后的字符串
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[^\\u0000-\\uFFFF]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }
}
