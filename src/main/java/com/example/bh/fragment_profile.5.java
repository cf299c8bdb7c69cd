package com.example.bh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.rendato.bhype.R;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class fragment_profile extends Fragment {

    View root =null;
    TextView pager_png_change_text;
    ImageView pager_png_cross_icon;
    ImageView pager_png_tick_icon;
    ImageView png_holder;
    Uri picUri;
    Bitmap bm1;



    /**
     * The methods here read fragment_celebrity.which_pic_change, not this field: 0 means profile
     * picture and 1 means cover.
     */
    static int which_pic_change = 1;

    boolean isVisible = false;

    /**
     * Each time this page becomes visible, the drawer is locked closed when this user's cached
     * profile list is empty and unlocked when it has rows. An index of -1 leaves the drawer mode
     * as it was. A visible friends list always locks the drawer last, overriding the list check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;

            int index1 = global_one.getInstance().already_have_profile(global_one.getInstance().user_id_for_profile);
            if (index1 > -1 && global_one.getInstance().rowItemsProfileList.get(index1).size() == 0) {
                if (global_one.getInstance().drawer_layout != null) {
                    global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            } else if (index1 > -1 && global_one.getInstance().rowItemsProfileList.get(index1).size() > 0) {
                if (global_one.getInstance().drawer_layout != null) {
                    global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }//friends ka kaam
            if (root!=null && root.findViewById(R.id.list_friends) != null && root.findViewById(R.id.list_friends).getVisibility() == View.VISIBLE) {
                if (global_one.getInstance().drawer_layout != null) {
                    global_one.getInstance().drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }
        } else {
            isVisible = false;
        }
    }
    /**
     * Shows the choice dialog with the Activity held in global_one as its context. The title
     * depends on which picture is being changed.
     */
    public void selectImage() {
        final CharSequence[] items = { "Take Photo", "Choose from Library","Cancel" };
        AlertDialog.Builder builder = new AlertDialog.Builder(global_one.getInstance().b);
        if(fragment_celebrity.which_pic_change==0)
            builder.setTitle(Html.fromHtml("<font color='#fb3434'>Update Dp!</font>"));
        else if(fragment_celebrity.which_pic_change==1)
            builder.setTitle(Html.fromHtml("<font color='#fb3434'>Update Cover!</font>"));
        builder.setIcon(R.drawable.update_photo);
        builder.setItems(items, new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // The extension chosen here must match the name onActivityResult looks
                        // for: ".jpg" for the profile picture, ".png" for the cover.
                        String tt=".jpg";
                        if(fragment_celebrity.which_pic_change==0)
                            tt=".jpg";
                        else if(fragment_celebrity.which_pic_change==1)
                            tt=".png";
                        if (items[item].equals("Take Photo")) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            File f = new File(android.os.Environment
                                    .getExternalStorageDirectory(), "temp"+global_one.getInstance().pic_count+tt);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                            // Only the profile picture case remembers the target Uri in picUri.
                            // The cover flow finds its file again by name.
                            if(fragment_celebrity.which_pic_change==0) {
                                Uri outFileUri = Uri.fromFile(f);
                                picUri = Uri.fromFile(f);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, outFileUri);
                            }
                            startActivityForResult(intent, 0);                        } else if (items[item].equals("Choose from Library")) {
                            Intent intent = new Intent(
                                    Intent.ACTION_PICK,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            startActivityForResult(
                                    Intent.createChooser(intent, "Select File"),
                                    1);
                        } else if (items[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
        builder.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled camera or picker leaves the preview and the
        // change controls as they were.
        if (resultCode == -1) {
            if (fragment_celebrity.which_pic_change == 1 ) {
                // For a cover change the change text is disabled and faded to 0.7 over 1000 ms
                // while the tick and cross icons appear, so the new picture waits for
                // confirmation. This runs for both request codes.
                pager_png_change_text.setEnabled(false);
                pager_png_change_text.setClickable(false);
                pager_png_tick_icon.setVisibility(View.VISIBLE);
                pager_png_cross_icon.setVisibility(View.VISIBLE);
                pager_png_change_text.animate().setDuration(1000).alpha(0.7f);
            }

            // Request code 0 comes from "Take Photo" and 1 from "Choose from Library" in
            // selectImage. Both branches act only when fragment_celebrity.which_pic_change is 1.
            if (requestCode == 0 && fragment_celebrity.which_pic_change ==1) {
                File f = new File(Environment.getExternalStorageDirectory()
                        .toString());
                String tt=".jpg";
                // Looks in the external storage root for the file the camera was told to write,
                // "temp" + pic_count + extension. In this branch the extension is always ".png".
                // If no name matches, f stays the storage directory itself.
                for (File temp : f.listFiles()) {
                    if(fragment_celebrity.which_pic_change==0)
                        tt=".jpg";
                    else if(fragment_celebrity.which_pic_change==1)
                        tt=".png";
                    if (temp.getName().equals("temp"+global_one.getInstance().pic_count+tt)) {
                        f = temp;
                        break;
                    }
                }
                // pic_count goes up only after the lookup, because the lookup name is built from
                // the current count. The next capture then gets a new file name.
                global_one.getInstance().pic_count++;
                try {

                    BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
                    bm1 = BitmapFactory.decodeFile(f
                            .getAbsolutePath(), btmapOptions);

                    try {
                        ExifInterface exif = new ExifInterface(
                                f.getAbsolutePath());
                        int orientation = exif
                                .getAttributeInt(
                                        ExifInterface.TAG_ORIENTATION, 0);

                        Log.d("EXIF", "Exif: " + orientation);
                        // EXIF orientation 6, 3 and 8 mean the photo must be turned 90, 180 and
                        // 270 degrees. The view is rotated, not the bitmap, so the saved copy
                        // keeps the sensor orientation.
                        if (orientation == 6) {
                            png_holder.setRotation(90);
                            Log.d("EXIF", "Exif: " + orientation);
                        } else if (orientation == 3) {
                            png_holder.setRotation(180);
                            Log.d("EXIF", "Exif: " + orientation);
                        } else if (orientation == 8) {
                            png_holder.setRotation(270);
                            Log.d("EXIF", "Exif: " + orientation);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    int bmWidth = bm1.getWidth();
                    int bmHeight = bm1.getHeight();
                    int outWidth = bmWidth;
                    int outHeight = bmHeight;
                    // Scales so the longer side becomes 1000 and keeps the aspect ratio, cutting
                    // off fractions. For example 4000x3000 becomes 1000x750, and 1200x800 becomes
                    // 1000x666. Pictures with both sides under 1000 keep their size.
                    if (bmWidth > 1000 && bmHeight < 1000) {
                        float aR = (float) bmHeight / (float) bmWidth;
                        float outTemp = 1000 * aR;
                        outWidth = 1000;
                        outHeight = (int) outTemp;
                    } else if (bmWidth < 1000 && bmHeight > 1000) {
                        float aR = (float) bmWidth / (float) bmHeight;
                        float outTemp = 1000 * aR;
                        outHeight = 1000;
                        outWidth = (int) outTemp;
                    } else if (bmWidth > 1000 && bmHeight > 1000) {
                        if (bmWidth < bmHeight) {
                            float aR = (float) bmWidth / (float) bmHeight;
                            float outTemp = 1000 * aR;
                            outHeight = 1000;
                            outWidth = (int) outTemp;
                        } else if (bmWidth > bmHeight) {
                            float aR = (float) bmHeight / (float) bmWidth;
                            float outTemp = 1000 * aR;
                            outWidth = 1000;
                            outHeight = (int) outTemp;
                        } else {
                            outHeight = 1000;
                            outWidth = 1000;
                        }
                    }
                    // With filtering off the scaling takes the nearest pixel and does no
                    // smoothing.
                    bm1 = Bitmap.createScaledBitmap(bm1, outWidth, outHeight,
                            false);
                    png_holder.setImageBitmap(bm1);
                    // The camera temp file is deleted once decoded. A copy is written under
                    // Phoenix/default, named by the current time in milliseconds with the
                    // extension from above. The data is JPEG at quality 60 whatever that extension
                    // is.
                    String path = Environment.getExternalStorageDirectory() + File.separator + "Phoenix" + File.separator + "default";
                    f.delete();
                    File file = new File(path, String.valueOf(System.currentTimeMillis())+tt);
                    OutputStream fOut = null;
                    try {
                        fOut = new FileOutputStream(file);

                        bm1.compress(Bitmap.CompressFormat.JPEG, 60, fOut);
                        fOut.flush();
                        fOut.close();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }



            }
            else if (requestCode == 1 && fragment_celebrity.which_pic_change == 1 ) {
                // The picked image is resolved to a file path through MediaStore. That file is
                // never deleted and no copy is saved, but pic_count still goes up.
                Uri selectedImageUri = data.getData();
                String tempPath = getPath(selectedImageUri,global_one.getInstance().b);
                try {
                    ExifInterface exif = new ExifInterface(tempPath);
                    int orientation = exif
                            .getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

                    Log.d("EXIF", "Exif: " + orientation);
                    if (orientation == 6) {
                        png_holder.setRotation(90);
                        Log.d("EXIF", "Exif: " + orientation);
                    } else if (orientation == 3) {
                        png_holder.setRotation(180);
                        Log.d("EXIF", "Exif: " + orientation);
                    } else if (orientation == 8) {
                        png_holder.setRotation(270);
                        Log.d("EXIF", "Exif: " + orientation);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
                bm1 = BitmapFactory.decodeFile(tempPath, btmapOptions);
                int bmWidth = bm1.getWidth();
                int bmHeight = bm1.getHeight();
                int outWidth = bmWidth;
                int outHeight = bmHeight;
                if (bmWidth > 1000 && bmHeight < 1000) {
                    float aR = (float) bmHeight / (float) bmWidth;
                    float outTemp = 1000 * aR;
                    outWidth = 1000;
                    outHeight = (int) outTemp;
                } else if (bmWidth < 1000 && bmHeight > 1000) {
                    float aR = (float) bmWidth / (float) bmHeight;
                    float outTemp = 1000 * aR;
                    outHeight = 1000;
                    outWidth = (int) outTemp;
                } else if (bmWidth > 1000 && bmHeight > 1000) {
                    if (bmWidth < bmHeight) {
                        float aR = (float) bmWidth / (float) bmHeight;
                        float outTemp = 1000 * aR;
                        outHeight = 1000;
                        outWidth = (int) outTemp;
                    } else if (bmWidth > bmHeight) {
                        float aR = (float) bmHeight / (float) bmWidth;
                        float outTemp = 1000 * aR;
                        outWidth = 1000;
                        outHeight = (int) outTemp;
                    } else {
                        outHeight = 1000;
                        outWidth = 1000;
                    }
                }
                bm1 = Bitmap.createScaledBitmap(bm1, outWidth, outHeight,
                        false);
                Bitmap btemp = bm1;
                png_holder.setImageBitmap(bm1);
                global_one.getInstance().pic_count++;

             }
            }
    }



    /**
     * Reads the DATA column of the first row for the Uri. The cursor is handed to the Activity to
     * manage, so it is not closed here.
     */
    public String getPath(Uri uri, Activity activity) {
        String[] projection = { MediaStore.MediaColumns.DATA };
        Cursor cursor = activity
                .managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
}
