/*
 * Lists the options from the power_saving_options string array as a single-choice list and marks
 * the one whose index is stored under key_power_saving in the preferences file named after the
 * package. Editor, options, selection and adapter are package fields that
 * PowerSavingItemClickListener works on. The tests expect a row click to store its index, mark it,
 * pass its text to the listener and close the dialog.
 */
package com.xw.wallpaper.free;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.xw.utils.ResourceUtils;

/**
 * 省电模式选择对话框
 */
class PowerSavingDialog extends Dialog
{
    interface SaveListener
    {
        void onClickSaveListener(String option, int position);
    }
    
    /**
     * Made from the same preferences file that supplies the saved index, so a stored pick is what
     * the next dialog reads.
     */
    final SharedPreferences.Editor editor;
    final String[] options;
    String selectedOption;
    final ArrayAdapter<String> adapter;
    final SaveListener saveListener;
    
    PowerSavingDialog(Context context, SaveListener saveListener)
    {
        super(context);
        this.saveListener = saveListener;
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE);
        editor = preferences.edit();
        options = context.getResources().getStringArray(
                ResourceUtils.getInstance(context).getArrayId("power_saving_options"));
        // With nothing stored the first option is selected; a stored index at or past the array
        // length throws ArrayIndexOutOfBoundsException.
        selectedOption = options[preferences.getInt("key_power_saving", 0)];
        
        // 标记当前选中的选项
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, options)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
                // The mark is computed on each bind from selectedOption rather than from the
                // list's choice mode, so changing the field and refreshing the adapter moves it;
                // matching is by text, so two equal option strings would both be checked.
                view.setChecked(options[position].equals(selectedOption));
                return view;
            }
        };
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new PowerSavingItemClickListener(this));
        setContentView(list);
    }
}
