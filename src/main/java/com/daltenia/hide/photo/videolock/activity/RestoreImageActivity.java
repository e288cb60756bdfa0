/*
 * Shows one trashed picture at full size and lets the user either restore it or delete it for
 * good. The intent supplies originalPath (the trashed file, which Glide loads), restorePath (where
 * the file goes back to) and position (its index in TrashActivity's static list). Restoring
 * renames the file and then removes that index from TrashActivity.arrayList and its adapter, so
 * that static list and adapter must already be set up and must match position. A stop followed by
 * a resume sends the user to Activity_Calculator instead of back to this screen.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_DialogUnhideList;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.listeners.DialogDismissListener;
import app.listeners.DeleteRestoredImageClickListener;
import app.listeners.RestoreImageBackClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class RestoreImageActivity extends ActivityBaseThemed {

    /**
     * onStop sets this to true and onBackPressed clears it; onResume reads it to decide whether to
     * leave for the calculator lock.
     */
    public boolean mCheckMain = false;
    public String originalPath;
    public String restorePath;
    public int position;

    /**
     * Moves the trashed file onto f with File.renameTo. Only if that succeeds does it drop entry
     * pos from the trash list and refresh the adapter, so pos must be a valid index into
     * TrashActivity.arrayList or remove throws. If the rename fails, nothing changes and the
     * caller is not told.
     */
    public void moveFiles(File orignalTrash, File f, int pos) {
        if (!orignalTrash.renameTo(f)) {
            return;
        }
        orignalTrash.delete();
        TrashActivity.arrayList.remove(pos);
        // Both notifications run after the entry has already been removed, so the adapter sees the
        // shorter list.
        TrashActivity.trashAdapter.notifyItemRemoved(pos);
        TrashActivity.trashAdapter.notifyDataSetChanged();
    }

    public void onBackPressed() {
        MyManagerPrefrence.flagM = true;
        mCheckMain = false;
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_image);
        Activity_Calculator.mCheck = false;
        restorePath = getIntent().getStringExtra("restorePath");
        originalPath = getIntent().getStringExtra("originalPath");
        // When the extra is absent, position falls back to 0, the first trash entry.
        position = getIntent().getIntExtra("position", 0);

        ImageView imageViewFullSize = findViewById(R.id.image);
        Glide.with(this)
                .load(originalPath)
                .into(imageViewFullSize);

        findViewById(R.id.back).setOnClickListener(new RestoreImageBackClickListener(RestoreImageActivity.this));
        findViewById(R.id.restoreImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target file always comes from restorePath; the path shown in the dialog list
                // below is for display only and does not change where the file goes.
                File f = new File(RestoreImageActivity.this.restorePath);
                ArrayList<String> fileType = new ArrayList<>();
                ArrayList<String> filePath = new ArrayList<>();
                fileType.add("File Path (internal memory)");
                filePath.add("/storage/emulated/0/.Calculator/.locker1762/Pictures");
                View inflate1 = LayoutInflater.from(RestoreImageActivity.this).inflate(R.layout.dialog_restore_chooser, null);
                ((TextView) inflate1.findViewById(R.id.heading)).setText("Restore File");
                AlertDialog.Builder builder = new AlertDialog.Builder(RestoreImageActivity.this);
                builder.setView(inflate1);
                builder.setCancelable(true);
                AlertDialog dialog = builder.create();
                // The transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                ListView listView1 = inflate1.findViewById(R.id.filespath);
                listView1.setAdapter(new Adapter_DialogUnhideList(fileType, filePath, RestoreImageActivity.this.getApplicationContext()));
                inflate1.findViewById(R.id.btnok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyManagerPrefrence.flagM = true;
                        dialog.dismiss();
                        try {
                            // createNewFile throws IOException when restorePath's parent folder
                            // does not exist, which leads to the toast below with the dialog
                            // already dismissed; if the file already exists it returns false and
                            // the rename still goes ahead.
                            f.createNewFile();
                            RestoreImageActivity.this.moveFiles((new File(RestoreImageActivity.this.originalPath)), f, RestoreImageActivity.this.position);
                            // The screen closes even when the rename failed, since moveFiles gives
                            // no result back.
                            RestoreImageActivity.this.finish();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(RestoreImageActivity.this, "Could not restore file", Toast.LENGTH_SHORT).show();
                        }

                    }
                });


            }
        });

        findViewById(R.id.permanentDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog bottomSheetDialog = new Dialog(RestoreImageActivity.this, R.style.bottom_dialog);
                View inflate = RestoreImageActivity.this.getLayoutInflater().inflate(R.layout.delete_dialog, null);
                inflate.findViewById(R.id.dialog).setLayoutParams((new FrameLayout.LayoutParams(0, 0)));
                bottomSheetDialog.setContentView(inflate);
                inflate.findViewById(R.id.btnConfirm).setOnClickListener((new DeleteRestoredImageClickListener(RestoreImageActivity.this, bottomSheetDialog)));
                inflate.findViewById(R.id.btnCancel).setOnClickListener(new DialogDismissListener(bottomSheetDialog));
                bottomSheetDialog.show();
            }
        });


    }

    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return super.onKeyDown(i, keyEvent);
    }

    public void onStop() {
        super.onStop();
        // Every stop sets this, including leaving for another app or turning the screen off, so
        // the next onResume redirects to the lock.
        mCheckMain = true;
    }

    @SuppressLint({"WrongConstant"})
    public void onResume() {
        // Returning after the screen was stopped sends the user back to the calculator lock
        if (mCheckMain) {
            mCheckMain = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(335544320);
            startActivity(intent);
            // finish removes this screen, so going back from the calculator lock does not show the
            // picture again.
            finish();
        }
        super.onResume();
    }

}
