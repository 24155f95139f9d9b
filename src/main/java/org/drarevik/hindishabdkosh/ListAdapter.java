package org.drarevik.hindishabdkosh;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Adapter for Word rows. Its section index comes from SplashScreen.alphabets and alphaPosition,
 * for use by the list's fast scroll.
 */
public class ListAdapter extends ArrayAdapter<Word> implements SectionIndexer {
    Context context;
    public ListAdapter(Context context, int resource, ArrayList<Word> objects) {
        super(context, resource, objects);
        this.context=context;
    }
    public ListAdapter(Context context, int resource, Word[] objects) {
        super(context, resource, objects);
        this.context=context;
    }

    @Override
    public int getPositionForSection(int section) {
        // Clamps the section into range, e.g. with 44 letters a request for 50 maps to 43, and -3
        // maps to 0.
        if(section>=SplashScreen.alphabets.length)
          section = SplashScreen.alphabets.length-1;
        else if(section<0)
            section = 0;
        return SplashScreen.alphaPosition[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // alphaPosition must be sorted ascending. On a miss, binarySearch returns -(insertion
        // point)-1, so -ans-2 is the last section starting before position. With starts {0,10,25}
        // and position 12: ans is -3, result 1. A position before the first start gives -1.
        int ans = Arrays.binarySearch(SplashScreen.alphaPosition, position);
        return ans<0?-ans-2:ans;
    }

    @Override
    public Object[] getSections() {
        return SplashScreen.alphabets;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Assign the view we are converting to a local variable
        View v = convertView;

        // First check to see if the view is null. if so, we have to inflate it.
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            v = inflater.inflate(R.layout.item_row, null);
        }
        // Lookup view for data population
        Word word = getItem(position);
        if(word==null)
            return v;
        // Populate the data into the template view using the data object
        String word_text = word.toString();
        if(word_text!=null) {
            TextView txtRow = v.findViewById(R.id.txtRow);
            if (txtRow != null)
                txtRow.setText(word_text);
        }

        // The item travels as the view's tag, so a recycled view's click reads its current row,
        // not the row it was first bound to.
        v.setTag( getItem(position));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Word w = (Word)view.getTag();
                Intent intent = new Intent(context, ResultsActivity.class);
                // Passes the tagged Word's id to ResultsActivity as the "position" extra.
                intent.putExtra("position", w.id);
                context.startActivity(intent);
            }
        });
        return v;

    }
}
