/*
 * Posted by UploadImageTask when an upload throws. On the handler thread it resets that task's
 * item to progress 0, marks it deletable and redraws the grid.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopEvaluationView;

/**
 * 上传失败后重置控件的状态
 */
final class ResetUploadStateRunnable implements Runnable
{

    ResetUploadStateRunnable(UploadImageTask uploadimagetask)
    {
        task = uploadimagetask;
    }

    /**
     * 重置状态
     */
    @Override
    public final void run()
    {
        // Progress 0 makes the adapter draw the mask over the whole photo: height*(100-0)/100.
        WeShopEvaluationView.getPicAdapter(task.evaluationView).getEvaluationItem(task.position).progress = 0;
        WeShopEvaluationView.getPicAdapter(task.evaluationView).getEvaluationItem(task.position).deletable = 1;
        WeShopEvaluationView.getPicAdapter(task.evaluationView).notifyDataSetChanged();
    }

    private UploadImageTask task;
}
