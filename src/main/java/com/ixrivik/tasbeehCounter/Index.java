/*
 * Lists every entry of Utils.azkar and lets the user pick one; the pick is saved through Utils as
 * the current index, and Main is started again to show it. The activity finishes itself before
 * starting Main, so the picker does not stay behind Main on the back stack, and the back key
 * returns to Main the same way.
 */
package com.ixrivik.tasbeehCounter;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class Index extends ListActivity
{
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
                
        ListView listView = getListView();
        listView.setAdapter( new MyIndexAdapter( this,
        										 R.layout.item,
        										 R.id.item,
        										 Utils.azkar ) );
        
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick( AdapterView<?> parent,
						View view,
						int position,
						long id )
			{
				// The list position is the index into Utils.azkar, because the adapter is built on
				// that same array; Main reads this index when it is created.
				Utils.setCurrentZekr( position );
				Index.this.finish();
				startActivity( new Intent( Index.this,
														Main.class ) );
			}
		});
        
    }

	 public class MyIndexAdapter extends ArrayAdapter<String> 
	 {
         public MyIndexAdapter(Context context, int layoutResourceId, int textViewResourceId, String[] azkar) 
         {
                 super(context, layoutResourceId, textViewResourceId, azkar);
         }

         /**
          * Each call inflates a fresh row and ignores convertView, taking the row text from
          * Utils.azkar by position.
          */
         @Override
         public View getView(int position, View convertView, ViewGroup parent) 
         {
                 LayoutInflater inflater = (LayoutInflater) getSystemService( LAYOUT_INFLATER_SERVICE );
                 
                 View singleRow = inflater.inflate( R.layout.item, parent, false );
                 
                 TextView item = (TextView) singleRow.findViewById( R.id.item );
                 item.setText( Utils.azkar[position] );

                 return singleRow;
         }
	 }
	 
		@Override
		public boolean onKeyDown( int keyCode, KeyEvent event ) 
		{
			switch ( keyCode ) 
			{
			case KeyEvent.KEYCODE_BACK:
				finish();
				startActivity( new Intent( this, Main.class ) );
				break;
			}
		return false;
		}
}
