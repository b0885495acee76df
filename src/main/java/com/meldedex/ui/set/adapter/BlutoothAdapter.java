/*
 * Shows discovered Bluetooth devices in a RecyclerView, one row per address with the device's name
 * and address, and passes the tapped device to the callback given at construction. The list handed
 * to the constructor is used directly as the backing store, so insertDevice and setData also
 * change the caller's list. Each change is followed by the matching RecyclerView notification.
 */
package com.meldedex.ui.set.adapter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索到的蓝牙设备列表
 */
@SuppressLint("MissingPermission")
public class BlutoothAdapter extends RecyclerView.Adapter<BlutoothAdapter.ViewHolder> {

    private Context context;
    private List<BluetoothDevice> data;
    private BlueAdapterOnClickInter inter;

    public BlutoothAdapter(Context context, List<BluetoothDevice> data, BlueAdapterOnClickInter inter) {
        this.context = context;
        // A null list becomes an empty ArrayList, so later calls need no null checks. A non-null
        // list is kept as given, not copied.
        this.data = data == null ? new ArrayList<BluetoothDevice>() : data;
        this.inter = inter;
    }

    /**
     * 新发现的设备（同一地址只加一次）
     */
    public void insertDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        // A linear scan by address keeps one row per device. For example, a device reported twice
        // with the same address is added only the first time.
        for (BluetoothDevice d : data) {
            if (d.getAddress().equals(device.getAddress())) {
                return;
            }
        }
        data.add(device);
        // Only the appended last position is announced, so existing rows are not rebound.
        notifyItemInserted(data.size() - 1);
    }

    /**
     * 清空列表
     */
    public void setData() {
        // Clears the shared list in place. notifyDataSetChanged is used because every position
        // goes at once.
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_bluetooth_device, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // device is final so the listener created below can capture it. The listener is replaced
        // on each bind, so a recycled row reports the device it now shows.
        final BluetoothDevice device = data.get(position);
        holder.nameTextView.setText(device.getName());
        holder.addressTextView.setText(device.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback, tapping a row does nothing instead of throwing.
                if (inter != null) {
                    inter.onClickCallback(device);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView;
        TextView addressTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.deviceNameTextView);
            addressTextView = itemView.findViewById(R.id.deviceAddressTextView);
        }
    }

    public interface BlueAdapterOnClickInter {
        void onClickCallback(BluetoothDevice device);
    }
}
