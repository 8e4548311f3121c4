/*
 * An ImageView whose onDraw catches any exception or error thrown by normal drawing, skips that
 * frame's image instead of crashing, and logs the failure under the SquareMaker tag. Callers can
 * set a name and location through the setters so those log lines identify the view.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public  class MyImageView extends ImageView
{
	private String name;
	private String location;

	public MyImageView(Context context)
	{
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs)
	{
        super(context, attrs);
    }

	public MyImageView(Context context, AttributeSet attrs, int defStyle)
	{
        super(context, attrs, defStyle);
    }
	protected void onDraw(Canvas canvas)	
	{
		try
		{
			super.onDraw(canvas);
		}
		catch (Exception e)
		{
			// Nothing is logged for an Exception unless a non-empty name was set.
			if ((this.name != null) && !this.name.isEmpty())
			{
				if ((this.location != null) && !this.location.isEmpty())
					Log.i("SquareMaker", "ImageView_Recycle_Error:" + this.name + ",location:" + this.location);
				else
					Log.i("SquareMaker", "ImageView_Recycle_Error:" + this.name);
			}
		}catch (Throwable e){
			if ((this.name != null) && !this.name.isEmpty())
			{
				if ((this.location != null) && !this.location.isEmpty())
					Log.i("SquareMaker", "ImageView_Recycle_Error:" + this.name + ",location:" + this.location);
				else
					Log.i("SquareMaker", "ImageView_Recycle_Error:" + this.name);
			}
			// For errors the view id is always logged, even when no name was set.
			Log.i("SquareMaker", "ImageView_Recycle_Error:" + getId());
		}
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public void setName(String name)
	{
		this.name = name;
	}
	
	
}
