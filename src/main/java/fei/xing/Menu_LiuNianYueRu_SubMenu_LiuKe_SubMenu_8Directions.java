/*
 * Shows five rows of nine star images, plus a title for each row, using values passed in by
 * whoever starts this activity. onCreate reads five star indexes and five label strings from the
 * launching Intent's extras. For each row it fills nine ImageViews, starting at the row's index
 * and stepping forward through the nine drawables, wrapping from the last back to the first. Each
 * row's title is a string resource with its label added in parentheses. A back press is swallowed
 * at key-down and, at key-up, passed to the parent TabGroupActivity.
 */
package fei.xing;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tabgroup.TabGroupActivity;

/**
 * All work happens once, in onCreate. The fields are only read there, so they hold nothing that
 * other methods depend on.
 */
public class Menu_LiuNianYueRu_SubMenu_LiuKe_SubMenu_8Directions extends Activity {

	/**
	 * Each Integer is a start index into StarIds for one row, in the order year, month, day, hour,
	 * quarter. The indexing below only stays in bounds when every value is between 0 and 8.
	 */
	private Integer LiuKeStarYear, LiuKeStarMonth, LiuKeStarDay, LiuKeStarLiuShi, LiuKeStarLiuKe;
	/**
	 * These are the display labels shown in parentheses after each row title. They are never
	 * parsed, only joined into text.
	 */
	private String LiuKeYear, LiuKeMonth, LiuKeDay, LiuKeShiChen, LiuKeKe;
	
	/**
	 * The nine drawables in cycle order. The wrap arithmetic below subtracts 9, so it depends on
	 * this array having exactly nine entries. Adding or removing one would break the indexing.
	 */
	int[] StarIds = {R.drawable.star1,
					 R.drawable.star2, 
					 R.drawable.star3, 
					 R.drawable.star4, 
					 R.drawable.star5, 
					 R.drawable.star6, 
					 R.drawable.star7, 
					 R.drawable.star8, 
					 R.drawable.star9};
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_liunianyueru_submenu_liuke_submenu_8directions);
        
        // The launching Intent must carry these extras. Every read below goes through this bundle
        // with no null check.
        Bundle bundle = this.getIntent().getExtras();
		// Bundle.getInt returns 0 for a missing key, so a row whose index was not passed starts at
		// star1 instead of failing.
		LiuKeStarYear		= bundle.getInt("LiuKeStarYear");
		LiuKeStarMonth		= bundle.getInt("LiuKeStarMonth");
		LiuKeStarDay		= bundle.getInt("LiuKeStarDay");
		LiuKeStarLiuShi		= bundle.getInt("LiuKeStarLiuShi");
		LiuKeStarLiuKe		= bundle.getInt("LiuKeStarLiuKe");
		// Bundle.getString returns null for a missing key. String concatenation in the titles then
		// prints the word null inside the parentheses.
		LiuKeYear			= bundle.getString("LiuKeYear");
		LiuKeMonth			= bundle.getString("LiuKeMonth");
		LiuKeDay			= bundle.getString("LiuKeDay");
		LiuKeShiChen		= bundle.getString("LiuKeShiChen");
		LiuKeKe				= bundle.getString("LiuKeKe");
		
		
    	//流年
		ImageView StarLiuNian1 = (ImageView)findViewById(R.id.StarLiuNian1);
		ImageView StarLiuNian2 = (ImageView)findViewById(R.id.StarLiuNian2);
		ImageView StarLiuNian3 = (ImageView)findViewById(R.id.StarLiuNian3);
		ImageView StarLiuNian4 = (ImageView)findViewById(R.id.StarLiuNian4);
		ImageView StarLiuNian5 = (ImageView)findViewById(R.id.StarLiuNian5);
		ImageView StarLiuNian6 = (ImageView)findViewById(R.id.StarLiuNian6);
		ImageView StarLiuNian7 = (ImageView)findViewById(R.id.StarLiuNian7);
		ImageView StarLiuNian8 = (ImageView)findViewById(R.id.StarLiuNian8);
		ImageView StarLiuNian9 = (ImageView)findViewById(R.id.StarLiuNian9);
		//流月
		ImageView StarLiuYue1 = (ImageView)findViewById(R.id.StarLiuYue1);
		ImageView StarLiuYue2 = (ImageView)findViewById(R.id.StarLiuYue2);
		ImageView StarLiuYue3 = (ImageView)findViewById(R.id.StarLiuYue3);
		ImageView StarLiuYue4 = (ImageView)findViewById(R.id.StarLiuYue4);
		ImageView StarLiuYue5 = (ImageView)findViewById(R.id.StarLiuYue5);
		ImageView StarLiuYue6 = (ImageView)findViewById(R.id.StarLiuYue6);
		ImageView StarLiuYue7 = (ImageView)findViewById(R.id.StarLiuYue7);
		ImageView StarLiuYue8 = (ImageView)findViewById(R.id.StarLiuYue8);
		ImageView StarLiuYue9 = (ImageView)findViewById(R.id.StarLiuYue9);
		//流日
		ImageView StarLiuRu1 = (ImageView)findViewById(R.id.StarLiuRu1);
		ImageView StarLiuRu2 = (ImageView)findViewById(R.id.StarLiuRu2);
		ImageView StarLiuRu3 = (ImageView)findViewById(R.id.StarLiuRu3);
		ImageView StarLiuRu4 = (ImageView)findViewById(R.id.StarLiuRu4);
		ImageView StarLiuRu5 = (ImageView)findViewById(R.id.StarLiuRu5);
		ImageView StarLiuRu6 = (ImageView)findViewById(R.id.StarLiuRu6);
		ImageView StarLiuRu7 = (ImageView)findViewById(R.id.StarLiuRu7);
		ImageView StarLiuRu8 = (ImageView)findViewById(R.id.StarLiuRu8);
		ImageView StarLiuRu9 = (ImageView)findViewById(R.id.StarLiuRu9);
		//流时
		ImageView StarLiuShi1 = (ImageView)findViewById(R.id.StarLiuShi1);
		ImageView StarLiuShi2 = (ImageView)findViewById(R.id.StarLiuShi2);
		ImageView StarLiuShi3 = (ImageView)findViewById(R.id.StarLiuShi3);
		ImageView StarLiuShi4 = (ImageView)findViewById(R.id.StarLiuShi4);
		ImageView StarLiuShi5 = (ImageView)findViewById(R.id.StarLiuShi5);
		ImageView StarLiuShi6 = (ImageView)findViewById(R.id.StarLiuShi6);
		ImageView StarLiuShi7 = (ImageView)findViewById(R.id.StarLiuShi7);
		ImageView StarLiuShi8 = (ImageView)findViewById(R.id.StarLiuShi8);
		ImageView StarLiuShi9 = (ImageView)findViewById(R.id.StarLiuShi9);
		//流刻
		ImageView StarLiuKe1 = (ImageView)findViewById(R.id.StarLiuKe1);
		ImageView StarLiuKe2 = (ImageView)findViewById(R.id.StarLiuKe2);
		ImageView StarLiuKe3 = (ImageView)findViewById(R.id.StarLiuKe3);
		ImageView StarLiuKe4 = (ImageView)findViewById(R.id.StarLiuKe4);
		ImageView StarLiuKe5 = (ImageView)findViewById(R.id.StarLiuKe5);
		ImageView StarLiuKe6 = (ImageView)findViewById(R.id.StarLiuKe6);
		ImageView StarLiuKe7 = (ImageView)findViewById(R.id.StarLiuKe7);
		ImageView StarLiuKe8 = (ImageView)findViewById(R.id.StarLiuKe8);
		ImageView StarLiuKe9 = (ImageView)findViewById(R.id.StarLiuKe9);
		
		// There is one title view per row, matched by name to the five image rows above.
		TextView txtLiuNianFeiXing = (TextView)findViewById(R.id.txtLiuNianFeiXing);
		TextView txtLiuYueFeiXing = (TextView)findViewById(R.id.txtLiuYueFeiXing);
		TextView txtLiuRuFeiXing = (TextView)findViewById(R.id.txtLiuRuFeiXing);
		TextView txtLiuShiFeiXing = (TextView)findViewById(R.id.txtLiuShiFeiXing);
		TextView txtLiuKeFeiXing = (TextView)findViewById(R.id.txtLiuKeFeiXing);
		
		
		//流年
		txtLiuNianFeiXing.setText(getString(R.string.liunianfeixing_title)+" (" + LiuKeYear + ")");
		// Position 1 uses the start index directly. It has no wrap check, because offset 0 cannot
		// pass 8.
		StarLiuNian1.setImageResource(StarIds[LiuKeStarYear]);
		// The wrap is done by hand: when start plus offset exceeds 8, subtracting 9 brings it back
		// into range. Start is at most 8 and offset at most 8, so the sum is at most 16 and one
		// subtraction always lands in 0 to 7. For example, with LiuKeStarYear 6: offsets 1 and 2
		// give indexes 7 and 8, offset 3 gives 9 minus 9, which is 0, and offset 8 gives 14 minus
		// 9, which is 5. The result matches (start + offset) % 9.
		if((LiuKeStarYear+1)>8){
		StarLiuNian2.setImageResource(StarIds[(LiuKeStarYear+1)-9]);
		}else{
		StarLiuNian2.setImageResource(StarIds[LiuKeStarYear+1]);
		}
		if((LiuKeStarYear+2)>8){
		StarLiuNian3.setImageResource(StarIds[(LiuKeStarYear+2)-9]);
		}else{
		StarLiuNian3.setImageResource(StarIds[LiuKeStarYear+2]);
		}
		if((LiuKeStarYear+3)>8){
		StarLiuNian4.setImageResource(StarIds[(LiuKeStarYear+3)-9]);
		}else{
		StarLiuNian4.setImageResource(StarIds[LiuKeStarYear+3]);
		}
		if((LiuKeStarYear+4)>8){
		StarLiuNian5.setImageResource(StarIds[(LiuKeStarYear+4)-9]);
		}else{
		StarLiuNian5.setImageResource(StarIds[LiuKeStarYear+4]);
		}
		if((LiuKeStarYear+5)>8){
		StarLiuNian6.setImageResource(StarIds[(LiuKeStarYear+5)-9]);
		}else{
		StarLiuNian6.setImageResource(StarIds[LiuKeStarYear+5]);
		}
		if((LiuKeStarYear+6)>8){
		StarLiuNian7.setImageResource(StarIds[(LiuKeStarYear+6)-9]);
		}else{
		StarLiuNian7.setImageResource(StarIds[LiuKeStarYear+6]);
		}
		if((LiuKeStarYear+7)>8){
		StarLiuNian8.setImageResource(StarIds[(LiuKeStarYear+7)-9]);
		}else{
		StarLiuNian8.setImageResource(StarIds[LiuKeStarYear+7]);
		}
		// Offset 8 takes the else branch only when the start is 0, which gives index 8. Any larger
		// start wraps to start minus 1, the star just before the first one shown.
		if((LiuKeStarYear+8)>8){
		StarLiuNian9.setImageResource(StarIds[(LiuKeStarYear+8)-9]);
		}else{
		StarLiuNian9.setImageResource(StarIds[LiuKeStarYear+8]);
		}

		//流月
		txtLiuYueFeiXing.setText(getString(R.string.liuyuefeixing_title)+" (" + LiuKeMonth + ")");
		// The month row repeats the year row's pattern exactly, with LiuKeStarMonth as the start.
		// For example, a start of 8 gives indexes 8, 0, 1, 2, 3, 4, 5, 6, 7 across the nine views.
		StarLiuYue1.setImageResource(StarIds[LiuKeStarMonth]);
		if((LiuKeStarMonth+1)>8){
			StarLiuYue2.setImageResource(StarIds[(LiuKeStarMonth+1)-9]);
			}else{
			StarLiuYue2.setImageResource(StarIds[LiuKeStarMonth+1]);
			}
			// The same single-subtraction wrap applies here. A start of 8 makes every offset from
			// 1 to 8 take the wrapping branch.
			if((LiuKeStarMonth+2)>8){
			StarLiuYue3.setImageResource(StarIds[(LiuKeStarMonth+2)-9]);
			}else{
			StarLiuYue3.setImageResource(StarIds[LiuKeStarMonth+2]);
			}
			if((LiuKeStarMonth+3)>8){
			StarLiuYue4.setImageResource(StarIds[(LiuKeStarMonth+3)-9]);
			}else{
			StarLiuYue4.setImageResource(StarIds[LiuKeStarMonth+3]);
			}
			if((LiuKeStarMonth+4)>8){
			StarLiuYue5.setImageResource(StarIds[(LiuKeStarMonth+4)-9]);
			}else{
			StarLiuYue5.setImageResource(StarIds[LiuKeStarMonth+4]);
			}
			if((LiuKeStarMonth+5)>8){
			StarLiuYue6.setImageResource(StarIds[(LiuKeStarMonth+5)-9]);
			}else{
			StarLiuYue6.setImageResource(StarIds[LiuKeStarMonth+5]);
			}
			if((LiuKeStarMonth+6)>8){
			StarLiuYue7.setImageResource(StarIds[(LiuKeStarMonth+6)-9]);
			}else{
			StarLiuYue7.setImageResource(StarIds[LiuKeStarMonth+6]);
			}
			if((LiuKeStarMonth+7)>8){
			StarLiuYue8.setImageResource(StarIds[(LiuKeStarMonth+7)-9]);
			}else{
			StarLiuYue8.setImageResource(StarIds[LiuKeStarMonth+7]);
			}
			if((LiuKeStarMonth+8)>8){
			StarLiuYue9.setImageResource(StarIds[(LiuKeStarMonth+8)-9]);
			}else{
			StarLiuYue9.setImageResource(StarIds[LiuKeStarMonth+8]);
			}
		
		//流日
		txtLiuRuFeiXing.setText(getString(R.string.liurufeixing_title)+" (" + LiuKeDay + ")");
		// The day row uses the same cycle, starting from LiuKeStarDay. The rows are computed
		// independently, so each one can start anywhere in the cycle.
		StarLiuRu1.setImageResource(StarIds[LiuKeStarDay]);
		if((LiuKeStarDay+1)>8){
			StarLiuRu2.setImageResource(StarIds[(LiuKeStarDay+1)-9]);
			}else{
			StarLiuRu2.setImageResource(StarIds[LiuKeStarDay+1]);
			}
			// For example, with LiuKeStarDay 7, offset 2 gives 9 and wraps to 0, so the third view
			// shows star1.
			if((LiuKeStarDay+2)>8){
			StarLiuRu3.setImageResource(StarIds[(LiuKeStarDay+2)-9]);
			}else{
			StarLiuRu3.setImageResource(StarIds[LiuKeStarDay+2]);
			}
			if((LiuKeStarDay+3)>8){
			StarLiuRu4.setImageResource(StarIds[(LiuKeStarDay+3)-9]);
			}else{
			StarLiuRu4.setImageResource(StarIds[LiuKeStarDay+3]);
			}
			if((LiuKeStarDay+4)>8){
			StarLiuRu5.setImageResource(StarIds[(LiuKeStarDay+4)-9]);
			}else{
			StarLiuRu5.setImageResource(StarIds[LiuKeStarDay+4]);
			}
			if((LiuKeStarDay+5)>8){
			StarLiuRu6.setImageResource(StarIds[(LiuKeStarDay+5)-9]);
			}else{
			StarLiuRu6.setImageResource(StarIds[LiuKeStarDay+5]);
			}
			if((LiuKeStarDay+6)>8){
			StarLiuRu7.setImageResource(StarIds[(LiuKeStarDay+6)-9]);
			}else{
			StarLiuRu7.setImageResource(StarIds[LiuKeStarDay+6]);
			}
			if((LiuKeStarDay+7)>8){
			StarLiuRu8.setImageResource(StarIds[(LiuKeStarDay+7)-9]);
			}else{
			StarLiuRu8.setImageResource(StarIds[LiuKeStarDay+7]);
			}
			if((LiuKeStarDay+8)>8){
			StarLiuRu9.setImageResource(StarIds[(LiuKeStarDay+8)-9]);
			}else{
			StarLiuRu9.setImageResource(StarIds[LiuKeStarDay+8]);
			}

		//流时
		txtLiuShiFeiXing.setText(getString(R.string.liushifeixing_title)+" (" + LiuKeShiChen + ")");
		// The hour row starts at LiuKeStarLiuShi. Like the other rows, each of the nine stars
		// appears exactly once in it when the start is between 0 and 8.
		StarLiuShi1.setImageResource(StarIds[LiuKeStarLiuShi]);
		if((LiuKeStarLiuShi+1)>8){
			StarLiuShi2.setImageResource(StarIds[(LiuKeStarLiuShi+1)-9]);
			}else{
			StarLiuShi2.setImageResource(StarIds[LiuKeStarLiuShi+1]);
			}
			if((LiuKeStarLiuShi+2)>8){
			StarLiuShi3.setImageResource(StarIds[(LiuKeStarLiuShi+2)-9]);
			}else{
			StarLiuShi3.setImageResource(StarIds[LiuKeStarLiuShi+2]);
			}
			if((LiuKeStarLiuShi+3)>8){
			StarLiuShi4.setImageResource(StarIds[(LiuKeStarLiuShi+3)-9]);
			}else{
			StarLiuShi4.setImageResource(StarIds[LiuKeStarLiuShi+3]);
			}
			if((LiuKeStarLiuShi+4)>8){
			StarLiuShi5.setImageResource(StarIds[(LiuKeStarLiuShi+4)-9]);
			}else{
			StarLiuShi5.setImageResource(StarIds[LiuKeStarLiuShi+4]);
			}
			if((LiuKeStarLiuShi+5)>8){
			StarLiuShi6.setImageResource(StarIds[(LiuKeStarLiuShi+5)-9]);
			}else{
			StarLiuShi6.setImageResource(StarIds[LiuKeStarLiuShi+5]);
			}
			// For example, with a start of 3, offset 6 gives 9, which wraps to 0. Offsets 5 and
			// below stay unwrapped.
			if((LiuKeStarLiuShi+6)>8){
			StarLiuShi7.setImageResource(StarIds[(LiuKeStarLiuShi+6)-9]);
			}else{
			StarLiuShi7.setImageResource(StarIds[LiuKeStarLiuShi+6]);
			}
			if((LiuKeStarLiuShi+7)>8){
			StarLiuShi8.setImageResource(StarIds[(LiuKeStarLiuShi+7)-9]);
			}else{
			StarLiuShi8.setImageResource(StarIds[LiuKeStarLiuShi+7]);
			}
			if((LiuKeStarLiuShi+8)>8){
			StarLiuShi9.setImageResource(StarIds[(LiuKeStarLiuShi+8)-9]);
			}else{
			StarLiuShi9.setImageResource(StarIds[LiuKeStarLiuShi+8]);
			}
		
		//流刻
		txtLiuKeFeiXing.setText(getString(R.string.liukefeixing_title)+" (" + LiuKeKe + ")");
		// The quarter row starts at LiuKeStarLiuKe and finishes the display. Nothing runs after
		// this row, so it is the last work onCreate does.
		StarLiuKe1.setImageResource(StarIds[LiuKeStarLiuKe]);
		if((LiuKeStarLiuKe+1)>8){
			StarLiuKe2.setImageResource(StarIds[(LiuKeStarLiuKe+1)-9]);
			}else{
			StarLiuKe2.setImageResource(StarIds[LiuKeStarLiuKe+1]);
			}
			if((LiuKeStarLiuKe+2)>8){
			StarLiuKe3.setImageResource(StarIds[(LiuKeStarLiuKe+2)-9]);
			}else{
			StarLiuKe3.setImageResource(StarIds[LiuKeStarLiuKe+2]);
			}
			if((LiuKeStarLiuKe+3)>8){
			StarLiuKe4.setImageResource(StarIds[(LiuKeStarLiuKe+3)-9]);
			}else{
			StarLiuKe4.setImageResource(StarIds[LiuKeStarLiuKe+3]);
			}
			if((LiuKeStarLiuKe+4)>8){
			StarLiuKe5.setImageResource(StarIds[(LiuKeStarLiuKe+4)-9]);
			}else{
			StarLiuKe5.setImageResource(StarIds[LiuKeStarLiuKe+4]);
			}
			if((LiuKeStarLiuKe+5)>8){
			StarLiuKe6.setImageResource(StarIds[(LiuKeStarLiuKe+5)-9]);
			}else{
			StarLiuKe6.setImageResource(StarIds[LiuKeStarLiuKe+5]);
			}
			if((LiuKeStarLiuKe+6)>8){
			StarLiuKe7.setImageResource(StarIds[(LiuKeStarLiuKe+6)-9]);
			}else{
			StarLiuKe7.setImageResource(StarIds[LiuKeStarLiuKe+6]);
			}
			if((LiuKeStarLiuKe+7)>8){
			StarLiuKe8.setImageResource(StarIds[(LiuKeStarLiuKe+7)-9]);
			}else{
			StarLiuKe8.setImageResource(StarIds[LiuKeStarLiuKe+7]);
			}
			// For example, with LiuKeStarLiuKe 1, offset 8 gives 9, which wraps to 0, so the last
			// view shows star1.
			if((LiuKeStarLiuKe+8)>8){
			StarLiuKe9.setImageResource(StarIds[(LiuKeStarLiuKe+8)-9]);
			}else{
			StarLiuKe9.setImageResource(StarIds[LiuKeStarLiuKe+8]);
			}

    }
    
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

			// Back-key presses are consumed here by returning true, so Activity's default handling
			// never sees them. The matching onKeyUp is where back is handled. All other keys take
			// the default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return true;
			}
			return super.onKeyDown(keyCode, event);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyUp(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

			// Back is acted on at key-up and passed to the parent tab group. The tab group then
			// decides what going back means, instead of this activity finishing itself.
			// Assumes this activity runs inside a TabGroupActivity. Any other parent, or none,
			// makes the cast or the call fail.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				((TabGroupActivity)getParent()).onBackPressed();
				// Returning true here, together with the true returned at key-down, means
				// Activity's default back handling acts on neither half of the press.
				return true;
			}
			// Keys other than back reach the default key-up handling unchanged.
			return super.onKeyUp(keyCode, event);
	}
}
