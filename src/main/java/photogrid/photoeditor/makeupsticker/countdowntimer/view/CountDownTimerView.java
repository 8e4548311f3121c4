/*
 * A FrameLayout holding one ImageView whose background comes from a fixed resource id. Each
 * constructor stores the context and builds that child. The view starts with count 0, inactive,
 * and a start count of 3. A finish listener can be stored, though the listener interface declares
 * no methods.
 */
package photogrid.photoeditor.makeupsticker.countdowntimer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CountDownTimerView extends FrameLayout {
	private ImageView imageView;

	private OnFinishListener finishListener = null;
	private int count = 0;
	private boolean active;

	private int startCount;

	private Context context;

	public CountDownTimerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		initView();
	}

	public CountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		initView();
	}

	public CountDownTimerView(Context context) {
		super(context);

		this.context = context;
		initView();
	}

	public void setFinishLintener(OnFinishListener listener) {
		finishListener = listener;
	}

	public interface OnFinishListener {

	}

	@SuppressWarnings("deprecation")
	private void initView() {
		imageView = new ImageView(context);
		imageView.setBackgroundResource(2131231301);
		addView(imageView);

		count = 0;
		active = false;
		startCount = 3;
	}
}
