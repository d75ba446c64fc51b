/*
 * Renders a list of setting choices, each row an optional icon and a label taken from a string
 * resource. Rows whose item id equals the id passed at construction are drawn bold and red with an
 * extra label appended, and the rest are drawn as normal white text. Rows come from
 * SettingSelectionBean entries, and recycled row views are reused.
 */
package fr.bellarel.spidersolitairee.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.bellarel.spidersolitairee.R;

import java.util.List;

import jp.syrebex.and.MyUtil;

public class SettingSelectionAdapter extends ArrayAdapter<SettingSelectionBean>{

    private LayoutInflater mInflater;
    /**
     * Id of the row to highlight, compared in getView against each bean's getItemId.
     */
    private int cId=0;

    public SettingSelectionAdapter(Activity mAct, List<SettingSelectionBean> bean, int cId) {
        // Resource id 0 is passed because getView inflates icontext_list itself rather than using
        // a layout from the base adapter.
        super(mAct, 0, bean);
        mInflater = (LayoutInflater) mAct
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.cId=cId;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;

        // A recycled row is reused when one is given, so every style below must be set again on
        // each call to clear the look of a previous row.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.icontext_list, null);
        } else {
            view = convertView;
        }

        final SettingSelectionBean bean = getItem(position);

        if (bean != null) {
            // A null icon id leaves the ImageView as it was.
            if (bean.getResourceId() != null) {
                ((ImageView) view.findViewById(R.id.iv_ic))
                        .setImageResource(bean.getResourceId());
            }
            // The highlighted label resolves the name resource to text before appending lbl_ext00;
            // the plain branch passes the resource id straight to setText.
            if(bean.getItemId()==cId){
                ((TextView) view.findViewById(R.id.tv_in)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                ((TextView) view.findViewById(R.id.tv_in)).setTextColor(Color.RED);
                ((TextView) view.findViewById(R.id.tv_in)).setText(MyUtil.aCnt.getString(bean.getItemName()) + " " + MyUtil.aCnt.getString(R.string.lbl_ext00));
            }else{
                ((TextView) view.findViewById(R.id.tv_in)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                ((TextView) view.findViewById(R.id.tv_in)).setTextColor(Color.WHITE);
                ((TextView) view.findViewById(R.id.tv_in)).setText(bean.getItemName());
            }
        }

        return view;
    }
}
