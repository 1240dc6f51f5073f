package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for Fragmentation's base activity (no registry serves it): a plain AppCompatActivity. */
public class SupportActivity extends AppCompatActivity {
}
