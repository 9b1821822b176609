// Stand-in for the maker's advertisement component: a view that shows the first-page ad's image.
package com.jh.advertisement.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;
import com.jinhe.publicAdvertisementInterface.interfaces.AdvertiseShow;

public class AdsViewForIndieApp extends RelativeLayout {

	private AdvertiseShow advertiseShow;
	private int type;

	public AdsViewForIndieApp(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdvertiseShow(AdvertiseShow advertiseShow, int type) {
		this.advertiseShow = advertiseShow;
		this.type = type;
	}

	public void FillDataByFirstPage(AdvertiseResponseDTO advertise, String imagePath) {
		setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(imagePath)));
		if (advertiseShow != null) {
			advertiseShow.advertiseShowing(this, type);
		}
	}
}
