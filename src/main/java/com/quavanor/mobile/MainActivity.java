/*
 * A demo screen for the image widgets and image browsers. onCreate fills a grid widget in the
 * layout with six image URLs. The three public methods that take a View can serve as click
 * handlers: each builds a list of image value objects and opens a browsing activity with it. The
 * first two methods put the list in an Intent under "imageVos", and the third calls the
 * destination's static toHere helper.
 */
package com.quavanor.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.quavanor.mobile.image.ImageBrowsingScalableActivity;
import com.quavanor.mobile.image.ImageBrowsingWithHeaderDeleteActivity;
import com.quavanor.mobile.image.ImageVo;
import com.quavanor.mobile.image.ImageWithTypeVo;
import com.quavanor.mobile.image.R;
import com.quavanor.mobile.image.widget.sudokuimage.FddSudokuImageWidget;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The widget wraps the layout's existing view. Some of the six URLs repeat, and the list
		// is handed over in one setUrls call.
		View parent = findViewById(R.id.fdd_sudoku_image_widget);
		FddSudokuImageWidget fddSudokuImageWidget = new FddSudokuImageWidget(this, parent);
		List<String> imageUrlList = new ArrayList<String>();
		imageUrlList.add("http://www.baidu.com/img/bdlogo.gif");
		imageUrlList.add("http://t2.baidu.com/it/u=51659566,1421206875&fm=23&gp=0.jpg");
		imageUrlList.add("http://t1.baidu.com/it/u=873904840,709526231&fm=23&gp=0.jpg");
		imageUrlList.add("http://t2.baidu.com/it/u=540828507,4151631554&fm=21&gp=0.jpg");
		imageUrlList.add("http://www.baidu.com/img/bdlogo.gif");
		imageUrlList.add("http://www.baidu.com/img/bdlogo.gif");
		fddSudokuImageWidget.setUrls(imageUrlList);
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

	public void toShowImage(View view){
		Intent intent = new Intent();
		intent.setClass(this.getApplicationContext(), ImageBrowsingScalableActivity.class);
		// Builds 20 entries in four groups. Indices 0–3 get type 0, 4–6 type 1, 7–14 type 2 and
		// 15–19 type 3, which gives 4, 3, 8 and 5 images, each group with one URL and one
		// typeName.
		ArrayList<ImageWithTypeVo> imageVos = new ArrayList<ImageWithTypeVo>();
		for (int i=0;i<20;i++){
			if(i<4){
				ImageWithTypeVo object=new ImageWithTypeVo("http://www.baidu.com/img/bdlogo.gif");
				object.type=0;
				object.typeName="效果图";
				imageVos.add(object);
			}else if(i<7){
				ImageWithTypeVo object= new ImageWithTypeVo("http://t2.baidu.com/it/u=51659566,1421206875&fm=23&gp=0.jpg");
				object.type=1;
				object.typeName="样板图";
				imageVos.add(object);
			}else if(i<15){
				ImageWithTypeVo object= new ImageWithTypeVo("http://t1.baidu.com/it/u=873904840,709526231&fm=23&gp=0.jpg");
				object.type=2;
				object.typeName="规划图";
				imageVos.add(object);
			}else{
				ImageWithTypeVo object= new ImageWithTypeVo("http://t2.baidu.com/it/u=540828507,4151631554&fm=21&gp=0.jpg");
				object.type=3;
				object.typeName="全景图";
				imageVos.add(object);
			}
		}
		// The ArrayList goes through the Serializable putExtra overload, so its elements must be
		// serializable when the Intent is written.
		intent.putExtra("imageVos",imageVos);
		// The receiving activity reads the int extra under the key "type".
		intent.putExtra("type", 2);
		startActivity(intent);
	}

	public void toShowImage2(View view){
		Intent intent = new Intent();
		intent.setClass(this.getApplicationContext(), ImageBrowsingWithHeaderDeleteActivity.class);
		// Five ImageVo entries in which the same URL appears three times, so duplicates are
		// allowed in the list.
		ArrayList<ImageVo> imageVos = new ArrayList<ImageVo>();
		imageVos.add(new ImageVo("http://www.baidu.com/img/bdlogo.gif"));
		imageVos.add(new ImageVo("http://t2.baidu.com/it/u=51659566,1421206875&fm=23&gp=0.jpg"));
		imageVos.add(new ImageVo("http://www.baidu.com/img/bdlogo.gif"));
        imageVos.add(new ImageVo("http://t2.baidu.com/it/u=540828507,4151631554&fm=21&gp=0.jpg"));
		imageVos.add(new ImageVo("http://www.baidu.com/img/bdlogo.gif"));
		intent.putExtra("imageVos",imageVos);
		// The receiving activity reads the int extra under the key "index".
		intent.putExtra("index", 2);
		startActivity(intent);
	}


	public void toShowImageBrowsingWithHeaderDeleteActivity(View view){
		ArrayList<ImageVo> imageVos = new ArrayList<ImageVo>();
		imageVos.add(new ImageVo("http://www.baidu.com/img/bdlogo.gif"));
		imageVos.add(new ImageVo("http://t2.baidu.com/it/u=51659566,1421206875&fm=23&gp=0.jpg"));
		imageVos.add(new ImageVo("http://www.baidu.com/img/bdlogo.gif"));
		imageVos.add(new ImageVo("http://t2.baidu.com/it/u=540828507,4151631554&fm=21&gp=0.jpg"));
		imageVos.add(new ImageVo("http://www.baidu.com/img/bdlogo.gif"));

		// toHere takes the context, the list and an int in place of a hand-built Intent, so the
		// extra keys it uses are decided in ImageBrowsingWithHeaderDeleteActivity.
		ImageBrowsingWithHeaderDeleteActivity.toHere(this, imageVos, 1);
	}
}
