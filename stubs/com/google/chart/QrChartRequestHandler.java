package com.google.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import java.io.IOException;

/**
 * Stand-in for the Google Chart API's QR code chart ({@code https://chart.googleapis.com/chart?cht=qr&chs=WxH&chl=text}),
 * an outside web service these machines cannot reach. A Picasso request handler: it answers Picasso's requests for
 * that address with the QR code of {@code chl}, drawn with ZXing at the {@code chs} size. The host puts it in front of
 * Picasso's network ({@link #install}).
 */
public final class QrChartRequestHandler extends RequestHandler {

    /** Makes Picasso's singleton one that sends requests for the chart host here; a singleton already made stays. */
    public static void install(Context context) {
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(context).addRequestHandler(new QrChartRequestHandler()).build());
        } catch (IllegalStateException alreadyMade) {
            // an earlier start in this class loader installed it
        }
    }

    @Override
    public boolean canHandleRequest(Request data) {
        return data.uri != null && "chart.googleapis.com".equals(data.uri.getHost()) && "qr".equals(data.uri.getQueryParameter("cht"));
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        String[] size = request.uri.getQueryParameter("chs").split("x");
        BitMatrix code;
        try {
            code = new QRCodeWriter().encode(request.uri.getQueryParameter("chl"), BarcodeFormat.QR_CODE,
                    Integer.parseInt(size[0]), Integer.parseInt(size[1]));
        } catch (WriterException e) {
            throw new IOException(e);
        }
        int w = code.getWidth(), h = code.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) pixels[y * w + x] = code.get(x, y) ? Color.BLACK : Color.WHITE;
        return new Result(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
    }
}
