/*
 * Adapter over the payment activity's payList, sharing that list object rather than copying it, so
 * count and rows follow that list. Each row gets an icon found by name, its text and a click
 * handler bound to its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.PaylistActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

public final class PayListAdapter extends BaseAdapter
{
	private LayoutInflater inflater; // 界面布局加载器
	/**
	 * items, context and activity are package-private so PayItemClickListener can read the tapped
	 * entry and the activity.
	 */
	Context context; // 本视图界面元素工作区
	
	ArrayList items; // 充值项列表
	
	// 对应支付界面
	final PaylistActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            支付界面，提供充值项列表
	 * @param context
	 *            界面元素工作区
	 */
	public PayListAdapter(PaylistActivity activity, Context context)
	{
		super();
		this.activity = activity;
		
		// 列表数据
		items = activity.payList;
		
		this.context = context; // 工作界面
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int index)
	{
		return items.get(index);
	}

	@Override
	public final long getItemId(int id)
	{
		// The position doubles as the id.
		return id;
	}

	/**
	 * 加载图标，文本和响应事件
	 */
	@Override
	public final View getView(int index, View view, ViewGroup parent)
	{
		// A new row is inflated on every call; the recycled view passed in is not reused.
		view = inflater.inflate(R.layout.paylistitem, null);

		// The icon is looked up by name: payType 2, for example, looks up drawable "paylogo_2" in
		// this package.
		ImageView imageView = (ImageView) view.findViewById(R.id.listicon); // 图标视图
		TextView textView = (TextView) view.findViewById(R.id.name); // 文本视图

		// 加载图标
		imageView
				.setImageResource(activity
						.getResources()
						.getIdentifier(
								"paylogo_"
										+ ((PayInfo) items.get(index)).payType,
								"drawable", activity.getPackageName()));

		// 加载名称文本
		textView.setText(((PayInfo) items.get(index)).payInfo);

		// 设置点击事件，按充值方式进行处理
		view.setOnClickListener(new PayItemClickListener(this, index));

		return view;
	}
}
