/*
 * Gives file-list rows press feedback. A press paints the pressed colour, movement leaves it as it
 * is, and any other action, such as release or cancel, restores the same odd/even stripe colour
 * FileListAdapter uses. It returns false so the event still reaches the row's click listener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;

final class FileItemTouchListener implements View.OnTouchListener 
{ 

        private int position; 

        FileItemTouchListener(FileListAdapter fileListAdapter,int position) { 

                this.position = position; 

        } 

        @Override
        public final boolean onTouch(android.view.View v, MotionEvent event) { 

                if(event.getAction() == MotionEvent.ACTION_DOWN){ 

                        v.setBackgroundColor(v.getResources().getColor(R.color.listcolor_press)); 

                }else if(event.getAction() == MotionEvent.ACTION_MOVE) { 

                } else { 


                   	// Position 3 is odd and gets listcolor1; position 4 gets listcolor2.
                   	if(position %2==1){ 

                    	v.setBackgroundColor(v.getResources().getColor(R.color.listcolor1)); 

                    }else{ 

                  		v.setBackgroundColor(v.getResources().getColor(R.color.listcolor2)); 

                    } 

                } 

                return false; 

        } 

}
