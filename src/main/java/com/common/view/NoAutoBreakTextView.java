/*
 * Draws a TextView's text itself, breaking it into lines by measured pixel width, one character at
 * a time, rather than by word. onDraw gets a cached paint, passes the text and view width to
 * autoSplitLines, then draws each returned line one line height below the last. The cached paint
 * keeps the color, drawable state and text size read on its first use.
 */
package com.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quavanor.mobile.util.LogUtils;

import java.util.ArrayList;

public class NoAutoBreakTextView extends TextView {
	private String TAG = LogUtils.getTag(getClass());

    public NoAutoBreakTextView(Context context) {
        super(context);
    }

    public NoAutoBreakTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoAutoBreakTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void debug(String msg){
    	LogUtils.debug(TAG, msg);
    }
    
    private TextPaint paint;
    
    /**
     * Builds the paint only on the first call and returns that same instance on every later call.
     */
    private TextPaint getTextPaintInternal(){
        if(paint==null){
	        paint = new TextPaint();
	        paint.setAntiAlias(true);
	        paint.setColor(getCurrentTextColor());
	        paint.drawableState = getDrawableState();
	        paint.setStyle(Paint.Style.FILL);
	        paint.setTextSize(getTextSize()); 
        }
        
        return paint;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        Paint p = getTextPaintInternal();

        // Lines start at x = 0, and the first baseline comes from getBaseline().
        float startX = 0.0F;
        float startY = getBaseline();
        String txt = getText().toString();
        
        int paintWidth = getWidth();
        debug("文本宽度="+paintWidth);

        // The full view width from getWidth() is the limit for each line.
        ArrayList<String> stringArr = autoSplitLines(txt, p, paintWidth);
        for (String s : stringArr) {
            canvas.drawText(s, startX, startY, p);
            startY = startY + getLineHeight();
          }
    }
    
    /**
     * 手动换行
     */
	private ArrayList<String> autoSplitLines(String content, Paint p, float width) {
    	//显示一行后的字节数
    	int startIndex = 0;
    	//当前行的结束位置
    	int endIndex=0;
    	//目前“内容文本”的“最大索引值”，或者说“最大长度”
        int length = content.length();
        //整个文本的宽度
        float textWidth = p.measureText(content);
        
        //存储一屏所显示的文本的数组
        ArrayList<String> lines = new ArrayList<String>(); 

        // When the whole text fits, it becomes one line with no per-character measuring.
        if (textWidth <= width) {
	        lines.add(content);
        } else {
	        // Grows the slice one character at a time. When startIndex..endIndex is wider than the
	        // limit, the slice minus its last character becomes a line, and that character starts
	        // the next one. Example: if three characters fit, "abcdefg" gives "abc" at endIndex 4
	        // and "def" at endIndex 7, then the end check adds "g".
	        for (;;) {
	        	endIndex+=1;
	        	//超出了控件宽度，换行
	        	if(p.measureText(content, startIndex, endIndex)>width){
	        		//从startIndex到endIndex，加了新的一行，所以显示的内容中要添加该行，所以endIndex要减一，如果是取texts的位置，不用减一
	        		debug("index="+endIndex+", 超出了行宽");
	        		String line = (String) content.subSequence(startIndex, endIndex - 1);
					//添加新行
					lines.add(line);
					//重设显示的起始位置为新行的起始位置
					startIndex = endIndex -1;
	        	}
	        	
	        	 //到达结尾
	        	if (endIndex == length) {
		        	// The end check runs after the overflow check, so an overflow on the last
		        	// character still adds its line before the remainder is added.
		        	debug("达到结尾，添加新行");
		            String line = (String) content.subSequence(startIndex, endIndex);
		            lines.add(line);
		            break;
	        	}
	        }
        }
        		
        return lines;
    }
}
