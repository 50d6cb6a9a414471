/*
 * Applies the power-saving option tapped in PowerSavingDialog. The position is stored under
 * key_power_saving, the dialog's selection and list are refreshed, the save listener gets the
 * chosen option and index, and the dialog closes.
 */
package com.xw.wallpaper.free;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class PowerSavingItemClickListener implements OnItemClickListener
{
    final PowerSavingDialog dialog;
    
    PowerSavingItemClickListener(PowerSavingDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
    {
        dialog.editor.putInt("key_power_saving", position);
        dialog.editor.commit();
        // position indexes dialog.options directly, so the list must show the options in that
        // order.
        dialog.selectedOption = dialog.options[position];
        dialog.adapter.notifyDataSetChanged();
        
        dialog.saveListener.onClickSaveListener(dialog.selectedOption, position);
        dialog.dismiss();
    }
}
