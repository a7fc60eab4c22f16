/*
 * Downloads an image into a private file, decodes it and shows it in an ImageView, using an
 * AsyncTask. The background step reads positional parameters (context, url, sku, width, height,
 * loadStyle) and may route the URL through the API's image endpoint. It writes a file named from
 * an MD5 of the final URL, then decodes or scales that file according to loadStyle. On the UI
 * thread, onPostExecute stores the result in the shared ImageCache and starts queued
 * PendingImageRequests, or uses the fail drawable on error. It sets the bitmap only if the view
 * still belongs to this task.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.calnonix.jiuyuan.client1869440.R;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.concurrent.RejectedExecutionException;

final class BitmapLoadTask extends AsyncTask {
    /**
     * Written in the background step after any endpoint rewrite, and used in onPostExecute as the
     * bitmap cache key.
     */
    String imageUrl;
    private ImageCache imageCache;
    /**
     * Weak, so a pending download does not keep a discarded view alive; the view may be gone by
     * the time the result arrives.
     */
    private final WeakReference viewRef;

    public BitmapLoadTask(ImageCache imgCache, ImageView view) {
        imageCache = imgCache;
        viewRef = new WeakReference(view);
    }

    // 后台线程
    private Bitmap decodeBitmap(final Object... parameters) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 decodes at two bytes per pixel with no alpha channel.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        Context context = (Context) parameters[0];
        imageUrl = (String) parameters[1];
        int width = 0;
        int height = 0;
        String sku = (String) parameters[2];
        if (parameters.length > 2) {
            width = (Integer) parameters[3];
        }
        if (parameters.length > 3) {
            height = (Integer) parameters[4];
        }
        int loadStyle = (Integer) parameters[5];
        
        // A URL without the image host substring is forced to style 2, so it is fetched directly
        // and decoded without scaling, whatever loadStyle was passed.
        if (imageUrl.indexOf("img.vendor.example") < 0) {
            loadStyle = 2;
        }
        
        Bitmap bitmap = null;
        if (imageUrl.equals("")) {
            return bitmap;
        }
        // Style 1 fetches through the API's image endpoint, passing the original URL encoded plus
        // the sku. From here on, the rewritten URL is what the file name and the cache key are
        // built from.
        if (loadStyle == 1) {
            String newUrl = imageUrl;
            String apiUrl = "";
            apiUrl = ApiRequestBuilder.resolveApiUrl(context, apiUrl);
            imageUrl = apiUrl + "/utility/imagedown.ashx?p=" + URLEncoder.encode(newUrl) + "&e=" + sku;
        }
        try {
            // The MD5 of the URL gives one stable file per URL, so downloading the same URL again
            // writes to the same file.
            String UrlMD5FileName = "ZHUI_ICONCACHE_" + DensityUtil.md5(imageUrl);

            if (context == null) {
                AppHelper.logError("ImageDownload ERROR", "UrlMD5FileName = " + UrlMD5FileName);
                AppHelper.logError("ImageDownload ERROR", "context = null");
            }
            FileOutputStream fops = context.openFileOutput(UrlMD5FileName, Context.MODE_PRIVATE);
            try {
                // 尝试一次接口下载
                FileDownloader.download(context, imageUrl, fops);
            } catch (Exception e) {
                // 最多重试三次
                boolean success = false;
                String temp = imageUrl;
                // After the first failure, up to three more attempts write into the same stream,
                // and the loop stops at the first success. If all of them fail the file is
                // deleted, and the decode below finds nothing and yields null.
                for (int i = 0; i < 3; i++) {
                    try {
                        AppHelper.logError("ImageDownload ERROR", "retry");
                        AppHelper.logError("ImageDownload ERROR", "retry imageUrl = " + temp);
                        FileDownloader.download(context, imageUrl, fops);
                        success = true;
                        break;
                    } catch (Exception e1) {
                        continue;
                    }
                }
                if (!success) {
                    context.deleteFile(UrlMD5FileName);
                    fops.close();
                }
            }
            // Style 0 decodes and falls through to the proportional scaling below. Style 1 returns
            // a bitmap scaled to the requested dp size, and style 2 returns the raw decode. Any
            // other style decodes nothing, so the method returns null.
            switch (loadStyle) {
            case 0:
                String path = context.getFileStreamPath(UrlMD5FileName).getAbsolutePath();
                bitmap = BitmapFactory.decodeFile(path, opts);
                break;
            case 1:
                path = context.getFileStreamPath(UrlMD5FileName).getAbsolutePath();
                bitmap = BitmapFactory.decodeFile(path, opts);
                if (bitmap != null) {
                    // A size of 0 keeps the bitmap's own size (px) on that axis. Other sizes are dp:
                    // 100x50 dp at density 2 is 200x100 px, so a 400x400 bitmap scales by 0.5 and 0.25.
                    int imgW = width == 0 ? bitmap.getWidth() : DensityUtil.dipToPx(context, width);
                    int imgH = height == 0 ? bitmap.getHeight() : DensityUtil.dipToPx(context, height);
                    // 计算缩放比例
                    float scaleWidth = ((float) imgW) / bitmap.getWidth();
                    float scaleHeight = ((float) imgH) / bitmap.getHeight();
                    // 取得想要缩放的matrix参数
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleHeight);
                    try {
                        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    } catch (OutOfMemoryError e) {
                        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                }
                return bitmap;
            case 2:
                path = context.getFileStreamPath(UrlMD5FileName).getAbsolutePath();
                return BitmapFactory.decodeFile(path, opts);
            }

            // 宽度或高度为0时，按原图比例补齐后缩放
            if (bitmap != null && (width == 0 || height == 0)) {
                try {
                    if (width == 0) {
                        if (height > 0) {
                            width = bitmap.getWidth() * height / bitmap.getHeight();
                        } else {
                            width = bitmap.getWidth();
                        }
                    }
                    if (height == 0) {
                        if (width > 0) {
                            height = bitmap.getHeight() * width / bitmap.getWidth();
                        } else {
                            height = bitmap.getHeight();
                        }
                    }
                    try {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    } catch (OutOfMemoryError ie) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    }
                } catch (Exception e) {
                    AppHelper.logError("ImageDownload ERROR", "imageUrl = " + imageUrl);
                    e.printStackTrace();
                } catch (OutOfMemoryError ie) {

                }
            }
        } catch (Exception e) {
            AppHelper.logError("ImageDownload ERROR", "imageUrl = " + imageUrl);
            e.printStackTrace();
        } catch (OutOfMemoryError ie) {

        }
        return bitmap;
    }

    @Override
    protected final Object doInBackground(Object[] parameters) {
        return decodeBitmap(parameters);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Bitmap bmp = (Bitmap) obj;
        // A cancelled task takes the same path as a failed one: it logs, then falls back to the
        // fail drawable.
        if (isCancelled()) {
            bmp = null;
        }

        if (bmp != null) {
            synchronized (imageCache.bitmapCache) {
                // Keyed by imageUrl as the background step left it, so a style 1 image is stored
                // under the endpoint URL rather than the original one.
                imageCache.bitmapCache.put(imageUrl, bmp);
            }
            int i = 0;
            // Each queued request is started with its fields in the same order decodeBitmap reads
            // them. remove(i) shifts the next entry into slot i, so i never advances. If the
            // executor rejects a task the loop stops, and the remaining entries stay queued until
            // a later success.
            while (i < imageCache.pendingRequests.size()) {
                PendingImageRequest pendingRequest = (PendingImageRequest) imageCache.pendingRequests.get(i);
                try {
                    pendingRequest.task.execute(new Object[] { pendingRequest.context, pendingRequest.url, pendingRequest.sku,
                            Integer.valueOf(pendingRequest.width), Integer.valueOf(pendingRequest.height),
                            Integer.valueOf(pendingRequest.loadStyle) });
                    // 移除后下一项移到当前位置
                    imageCache.pendingRequests.remove(i);
                } catch (RejectedExecutionException e) {
                    e.printStackTrace();
                    break;
                }
            }
        } else {
            AppHelper.logError("ImageDownload ERROR","bitmap = null");
            AppHelper.logError("ImageDownload ERROR","bitmapURL ="+imageUrl);
            try {
                // The fail drawable must be a BitmapDrawable. If loading it runs out of memory,
                // bmp stays null and the view receives null.
                Drawable errorDrawable = imageCache.context.getResources().getDrawable(R.drawable.fail);
                BitmapDrawable bitmapDrawable = (BitmapDrawable) errorDrawable;
                bmp = bitmapDrawable.getBitmap();
            } catch (OutOfMemoryError e) {
                
            }
        }
        if (viewRef != null) {
            ImageView imageView = (ImageView) viewRef.get();
            BitmapLoadTask bitmapDownloaderTask = null;
            
            // Only the task currently bound to the view may set its image, so a view reused for
            // another URL does not show this older result.
            bitmapDownloaderTask = ImageCache.getLoaderTask(imageView);

            if (this == bitmapDownloaderTask) {
                imageView.setImageBitmap(bmp);
            }
        }
    }
}
