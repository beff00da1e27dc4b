/*
 * Restores the app's data from a backup file the user picks. onCreate launches a FilePicker
 * limited to one .kya file straight away. onActivityResult takes the returned selectPath and, when
 * it is non-empty, hands it to resetLocalData on a new thread. resetLocalData passes the file to
 * LoopUtils.unZipBackFile, whose callback shows a success or failure toast, posts ChangeData(true)
 * on the default EventBus and finishes. Every path through onActivityResult finishes the activity,
 * whether or not a file was chosen.
 */
package com.velmetia.kyauto.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velmetia.kyauto.Bean.ChangeData;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.LoopUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.maple.filepickerlibrary.FilePicker;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

//读取.kya备份文件并恢复数据
public class ReadAtFileActivity extends BaseActivity {

    private static final String TAG = "ReadAtFileActivity";

    /**
     * Tags the picker request; onActivityResult finishes without restoring for results carrying
     * any other code.
     */
    final int REQUESTCODE_FROM_ACTIVITY = 1000;

    //标题栏
    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mLmiotTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_atf);
        //注解
        ButterKnife.bind(this);

        //选择.kya文件
        openTxtFile();

        //标题栏设置
        mLmiotTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {

                finish();

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });

    }

    //选择文件
    public void openTxtFile(){

        // These FilePicker settings are static and so shared with every other caller. They are
        // reset to file mode with no folder listener before each launch.
        FilePicker.isChoseFolder = false;
        FilePicker.onFolderChoseListener = null;
        FilePicker.from(this).chooseForBrowser()
                .setMaxCount(1)
                .setFileTypes(".kya")
                .requestCode(REQUESTCODE_FROM_ACTIVITY).start();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or a foreign request code ends the screen without restoring anything.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE_FROM_ACTIVITY){

            try {

                // If data is null, getStringExtra throws; the catch prints the trace and finally
                // still finishes the activity.
                String selectPath = data.getStringExtra("selectPath");
                String selectFileName = data.getStringExtra("selectFileName");

                //路径有效才恢复
                if (!TextUtils.isEmpty(selectPath)) {

                    // The restore runs on its own thread, keeping the unzip off the main thread.
                    // The finally block below finishes the activity right after the thread starts,
                    // without waiting for the result.
                    new Thread(){

                        @Override
                        public void run() {
                            super.run();

                            resetLocalData(selectPath);

                        }
                    }.start();

                } else {
                    ToastUtil.err("无法读取！");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                finish();
            }

        }else{
            finish();
        }

    }

    public void resetLocalData(String path){

        final File sChooseFile = new File(path);

        LoopUtils.unZipBackFile(sChooseFile, new LoopUtils.onUnZipFinishListener() {
            @Override
            public void result(boolean isSuccess) {

                if (isSuccess) {

                    ToastUtil.success("数据恢复成功");

                } else {

                    ToastUtil.err("数据恢复失败");

                }

                //恢复完成通知刷新
                EventBus.getDefault().post(new ChangeData(true));

                finish();

            }
        });

    }


}
