/*
 * Shows the services list from a string-array resource and, on a tap, starts the screen whose
 * class sits at the same index in screens. The mapping is purely positional, so screens must keep
 * the same order and length as that array.
 */
package com.torvovio.BUSTourTravel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    // in the order of the services array in strings.xml
    Class[] screens = {
            Main2ActivityLogin.class, Main2ActivityTiketKai.class, Main2ActivityHotel.class,
            Main2ActivityBus.class, Main2ActivityRentCar.class, Main2ActivityPaketTour.class,
            Main2ActivityUmroh.class, Main2ActivityPulsa.class, Main2ActivityPPOB.class,
            Main2ActivityMcash.class, Main2ActivityMmbcExpress.class, Main2ActivityCekPesawat.class,
            Main2ActivityCekVocer.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ListView listView = findViewById(R.id.list_services);
        listView.setAdapter(ArrayAdapter.createFromResource(this, R.array.services, android.R.layout.simple_list_item_1));
        // Taps come back to this activity's own onItemClick.
        listView.setOnItemClickListener(this);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes screens directly; for example, row 2 starts Main2ActivityHotel.
        startActivity(new Intent(this, screens[position]));
    }
}
