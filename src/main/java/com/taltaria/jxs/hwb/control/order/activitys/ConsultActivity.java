/*
 * Shows a refund's negotiation history: one row per RefundLog from the "List<RefundLog>" extra
 * that RefundDetailActivity sends, with who wrote it, when, and what.
 */
package com.taltaria.jxs.hwb.control.order.activitys;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltaria.jxs.hwb.FullyLinearLayoutManager;
import com.taltaria.jxs.hwb.R;
import com.taltaria.jxs.hwb.control.BaseActivity;
import com.taltaria.jxs.hwb.model.order.RefundLog;
import com.taltaria.jxs.hwb.utls.ToolbarManager;

import java.util.ArrayList;
import java.util.List;

public class ConsultActivity extends BaseActivity {
    @BindView(R.id.rv_consult)
    RecyclerView rv_consult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult);
        ButterKnife.bind(this);
        ToolbarManager.getInstance().initToolbar(this, "协商历史");
        // The extra may be missing or null when the refund has no log.
        List<RefundLog> logs = (List<RefundLog>) getIntent().getSerializableExtra("List<RefundLog>");
        if (logs == null) {
            logs = new ArrayList<>();
        }
        rv_consult.setLayoutManager(new FullyLinearLayoutManager(this));
        rv_consult.setAdapter(new ConsultAdapter(logs));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    static class ConsultAdapter extends RecyclerView.Adapter<ConsultAdapter.ViewHolder> {
        private List<RefundLog> logs;

        ConsultAdapter(List<RefundLog> logs) {
            this.logs = logs;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.consult_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            RefundLog log = logs.get(position);
            holder.consult_name.setText(log.getcEName());
            holder.consult_content.setText(log.getcLogContent());
            // "2017-05-02T14:07:09.53" is shown as "2017-05-02 14:07:09".
            String date = log.getcCreateDate();
            if (date != null) {
                date = date.replace('T', ' ');
                if (date.indexOf('.') > 0) {
                    date = date.substring(0, date.indexOf('.'));
                }
            }
            holder.consult_time.setText(date);
        }

        @Override
        public int getItemCount() {
            return logs.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView consult_name;
            TextView consult_time;
            TextView consult_content;

            ViewHolder(View itemView) {
                super(itemView);
                consult_name = (TextView) itemView.findViewById(R.id.consult_name);
                consult_time = (TextView) itemView.findViewById(R.id.consult_time);
                consult_content = (TextView) itemView.findViewById(R.id.consult_content);
            }
        }
    }
}
