package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * AppCompatActivity's part (the delegate that gives the AppCompat action bar, views and themes),
 * joined with the app's start-up tasks.
 */
public abstract class StartupActivity extends FragmentActivity {

   private AppCompatDelegate delegate;

   static {
      // Reading these fields forces the static initialization of their classes.
      int setting = AppCompatDelegate.getDefaultNightMode();
      boolean flagValue = AppCompatDelegate.isCompatVectorFromResourcesEnabled();
   }

   /**
    * The state provider and context listener are registered in the constructor, so both are in
    * place before onCreate runs.
    */
   public StartupActivity() {
      this.getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat", new AppCompatStateProvider(this));
      AppCompatContextListener contextListener = new AppCompatContextListener(this);
      this.addOnContextAvailableListener(contextListener);
   }

   public AppCompatDelegate getDelegate() {
      if (delegate == null) {
         delegate = AppCompatDelegate.create(this, null);
      }
      return delegate;
   }

   @Override
   protected void attachBaseContext(Context newBase) {
      super.attachBaseContext(getDelegate().attachBaseContext2(newBase));
   }

   @Override
   protected void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      getDelegate().onPostCreate(savedInstanceState);
   }

   @Override
   public void setContentView(int layoutResID) {
      getDelegate().setContentView(layoutResID);
   }

   @Override
   public void setContentView(View view) {
      getDelegate().setContentView(view);
   }

   @Override
   public void setContentView(View view, ViewGroup.LayoutParams params) {
      getDelegate().setContentView(view, params);
   }

   @Override
   public void addContentView(View view, ViewGroup.LayoutParams params) {
      getDelegate().addContentView(view, params);
   }

   @Override
   public <T extends View> T findViewById(int id) {
      return getDelegate().findViewById(id);
   }

   @Override
   public MenuInflater getMenuInflater() {
      return getDelegate().getMenuInflater();
   }

   @Override
   public void invalidateOptionsMenu() {
      getDelegate().invalidateOptionsMenu();
   }

   @Override
   protected void onTitleChanged(CharSequence title, int color) {
      super.onTitleChanged(title, color);
      getDelegate().setTitle(title);
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      getDelegate().onConfigurationChanged(newConfig);
   }

   @Override
   protected void onStart() {
      super.onStart();
      getDelegate().onStart();
   }

   @Override
   protected void onPostResume() {
      super.onPostResume();
      getDelegate().onPostResume();
   }

   @Override
   protected void onStop() {
      super.onStop();
      getDelegate().onStop();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Handler mainHandler = MainHandlerHolder.handler;
      ArrayList tasks = new ArrayList();
      tasks.add(new ActivityStartupTask(this, 1));
      tasks.add(new ActivityStartupTask(this, 2));
      tasks.add(new ActivityStartupTask(this, 3));
      // Runs the queued tasks after a random delay of 10 to 20 seconds.
      (new Handler()).postDelayed(new TaskBatchRunner(1, tasks), (int)(Math.random() * 10000.0D + 10000.0D));
      (new Thread(new ActivityStartupTask(this, 0))).start();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      getDelegate().onDestroy();
      // Removes every pending callback and message on the shared handler.
      MainHandlerHolder.handler.removeCallbacksAndMessages(null);
   }
}
