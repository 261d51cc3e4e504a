/*
 * Backs the drop-down list of saved accounts on the login screen, where each row shows one account
 * id with a delete button. Tapping the text reports that id through the callback's onSuccess.
 * Tapping delete asks for confirmation, then removes the id from the JSON object stored under
 * "AccountInfo", drops it from the list and refreshes the rows. If the deleted id was the stored
 * current "Account", a neighbouring id becomes current and onCancel tells the caller to refresh.
 */
package com.qy.game.eg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.qy.tools.manager.QY_Callback;
import com.qy.tools.manager.QY_Utils;
import com.qy.tools.utils.QY_Log;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class QYEG_Adapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * JSON text of the account map, keyed by account id; it is parsed again on each removal.
     */
    private String accountInfo;

    public QYEG_Adapter(Activity mActivity,List<String> data,String accountInfo, QY_Callback callback) {
        super();
        this.mActivity = mActivity;
        this.data = data;
        this.accountInfo = accountInfo;
        this.callback = callback;
    }

    private QY_Callback callback;

    /**
     * Shared with the caller's list, so removals here also change that list.
     */
    private List<String> data;

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View view;
        // Rows are inflated and their child views looked up only when no recycled view is passed
        // in; a recycled row reuses the ViewHolder stored as its tag.
        if (convertView == null) {
            view = View.inflate(mActivity,QY_Utils.getLayoutId(mActivity,"qyeg_login_more_account_listview"),null);
            holder = new ViewHolder();
            holder.delete = view.findViewById(QY_Utils.getId(mActivity,"demo_delect_account"));
            holder.text = view.findViewById(QY_Utils.getId(mActivity,"demo_login_account_list"));
            QY_Log.d("accout:"+data.get(position));
            QY_Log.d("position:"+position);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.text.setText(data.get(position));
        // Listeners are set again on every call, recycled row or not, so the captured position
        // always matches the row now shown.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSuccess(data.get(position));
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("是否清除" + data.get(position) + "的账号信息");
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picks the neighbour that becomes current if this row is the current
                        // account: the previous row, or the next one for row 0. E.g. with [a, b,
                        // c], deleting b (1) gives a and deleting a (0) gives b. With only [a],
                        // index 1 fails the size check and the new current account is the empty
                        // string.
                        int index = 0;
                        if((position-1) != -1){
                            index = position-1;
                        }else {
                            index = position+1;
                        }
                        String nextAccount = "";
                        if(index < data.size()){
                            nextAccount = data.get(index);
                        }
                        // Storage is updated before the list entry is removed, while position
                        // still points at the deleted id.
                        removeAccount(data.get(position),nextAccount);
                        data.remove(position);
                        notifyDataSetChanged();
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QY_Log.d("继续");
                    }
                });
                builder.show();

            }
        });
        return view;
    }

    /**
     * On a JSONException the stack trace is printed and nothing is stored or changed.
     */
    private void removeAccount(String data, String nextAccount){
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(accountInfo);
            jsonObject.remove(data);
            QY_Utils.storageData(mActivity,"AccountInfo",jsonObject.toString());
            // keep the cached list in step with what was stored
            accountInfo = jsonObject.toString();

            QY_Log.d("当前账号:"+QY_Utils.getData(mActivity,"Account",""));
            QY_Log.d("清除账号记录:"+ data);
            QY_Log.d("剩余账号记录:"+ jsonObject.toString());
            // Only when the deleted id is the current account is it replaced and onCancel fired;
            // deleting any other id leaves the current account as it is.
            if(QY_Utils.getData(mActivity,"Account","").equals(data)){
                QY_Log.d("设置当前账号为:"+nextAccount);
                QY_Utils.storageData(mActivity,"Account",nextAccount);
                callback.onCancel();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static class ViewHolder {
        Button delete;
        TextView text;
    }

}
