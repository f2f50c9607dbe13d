/*
 * View model for the user protocol screen that turns a text into a QR-code bitmap and publishes
 * the outcome as a Resource on qrCodeLiveData. loadProtocolUrl runs a single-item RxJava chain.
 * Its map step encodes the text with ZXing, scales the module matrix into a packed bit grid, then
 * expands that into 250x250 pixels. The subscriber posts success, or logs the failure and posts an
 * error. Each subscription is added to the inherited disposables collection.
 */
package ui.protocol;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class ProtocolViewModel extends ErrorLoggingViewModel {

    public final MutableLiveData<String> subtitleLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<Bitmap>> qrCodeLiveData = new MutableLiveData<>();

    public ProtocolViewModel(Application application) {
        super(application);
    }

    /**
     * No scheduler is set in the chain, so encoding runs on the calling thread. postValue hands
     * the result to observers on the main thread either way.
     */
    public final void loadProtocolUrl(String content) {
        Disposable disposable = Observable.just(content).map(new Function<String, Bitmap>() {
            // Encodes the text as a QR code and renders it into a 250x250 bitmap
            @Override
            public Bitmap apply(String contents) throws Exception {
                // The hints ask for UTF-8 text, medium error correction and a 2-module quiet zone,
                // and the whole map is also passed to the encoder.
                HashMap<EncodeHintType, Object> hints = new HashMap<>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
                hints.put(EncodeHintType.MARGIN, 2);
                BarcodeFormat format = BarcodeFormat.QR_CODE;
                // Empty text throws here, and the exception reaches the error consumer, which
                // posts an error resource.
                if (contents.isEmpty()) {
                    throw new IllegalArgumentException("Found empty contents");
                }
                if (format != BarcodeFormat.QR_CODE) {
                    throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
                }
                // The defaults are L and 4, but both keys are always present in hints, so level
                // ends as M and margin as 2.
                ErrorCorrectionLevel level = ErrorCorrectionLevel.L;
                int margin = 4;
                if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                    level = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
                }
                if (hints.containsKey(EncodeHintType.MARGIN)) {
                    margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
                }
                // A cell value of 1 in the returned matrix marks a dark module.
                ByteMatrix input = Encoder.encode(contents, level, hints).getMatrix();
                if (input == null) {
                    throw new IllegalStateException();
                }
                int inputWidth = input.getWidth();
                int inputHeight = input.getHeight();
                // The quiet zone counts both sides, so margin 2 adds 4 modules to each dimension.
                int quietZone = margin * 2;
                int qrWidth = inputWidth + quietZone;
                int qrHeight = quietZone + inputHeight;
                // The output is at least 250 pixels. A code wider than that keeps its own size and
                // gets a scale of 1.
                int outputWidth = Math.max(250, qrWidth);
                int outputHeight = Math.max(250, qrHeight);
                // Example: a 21x21 matrix with margin 2 gives qrWidth 25, output 250x250, multiple
                // min(250/25, 250/25) = 10, and padding (250 - 210) / 2 = 20. That padding is the
                // 2-module quiet zone at 10 pixels per module.
                int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
                int leftPadding = (outputWidth - inputWidth * multiple) / 2;
                int topPadding = (outputHeight - inputHeight * multiple) / 2;
                if (outputWidth < 1 || outputHeight < 1) {
                    throw new IllegalArgumentException("Both dimensions must be greater than 0");
                }
                // Each output row is packed into 32-bit ints. 250 pixels need (250 + 31) / 32 = 8
                // words, so bits holds 8 x 250 = 2000 ints.
                int rowSize = (outputWidth + 31) / 32;
                int[] bits = new int[rowSize * outputHeight];
                int inputY = 0;
                int outputY = topPadding;
                // Each dark module is filled as a multiple-by-multiple square at its scaled
                // position. Light modules leave their bits at 0.
                while (inputY < inputHeight) {
                    int outputX = leftPadding;
                    int inputX = 0;
                    while (inputX < inputWidth) {
                        if (input.get(inputX, inputY) == 1) {
                            if (outputY < 0 || outputX < 0) {
                                throw new IllegalArgumentException("Left and top must be nonnegative");
                            }
                            if (multiple < 1 || multiple < 1) {
                                throw new IllegalArgumentException("Height and width must be at least 1");
                            }
                            int right = multiple + outputX;
                            int bottom = multiple + outputY;
                            // The padding and scale place each square inside the grid. A square
                            // outside it would throw and be reported through the error consumer.
                            if (bottom > outputHeight || right > outputWidth) {
                                throw new IllegalArgumentException("The region must fit inside the matrix");
                            }
                            for (int y = outputY; y < bottom; y++) {
                                int offset = rowSize * y;
                                for (int x = outputX; x < right; x++) {
                                    // This sets bit x & 31 of the row's word x / 32; for x = 45
                                    // that is bit 13 of word 1.
                                    bits[x / 32 + offset] |= 1 << (x & 0x1f);
                                }
                            }
                        }
                        inputX++;
                        outputX += multiple;
                    }
                    inputY++;
                    outputY += multiple;
                }
                // 62500 is 250 x 250, one ARGB int per pixel, read from the bit grid with the same
                // word and bit indexing.
                int[] pixels = new int[62500];
                for (int y = 0; y < 250; y++) {
                    for (int x = 0; x < 250; x++) {
                        // A set bit becomes opaque black (0xFF000000) and a clear bit opaque white
                        // (0xFFFFFFFF).
                        if (((bits[x / 32 + y * rowSize] >>> (x & 0x1f) & 1) != 0 ? 1 : 0) != 0) {
                            pixels[y * 250 + x] = -16777216;
                        } else {
                            pixels[y * 250 + x] = -1;
                        }
                    }
                }
                // RGB_565 has no alpha, which these fully opaque two-colour pixels do not need.
                // setPixels copies rows with a stride of 250.
                Bitmap bitmap = Bitmap.createBitmap(250, 250, Bitmap.Config.RGB_565);
                bitmap.setPixels(pixels, 0, 250, 0, 0, 250, 250);
                return bitmap;
            }
        }).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                ProtocolViewModel.this.qrCodeLiveData.postValue(Resource.success(bitmap));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) {
                // Any exception from the map step lands here. The error resource carries an empty
                // message, and its ERROR status is what CoverObserver treats as failure.
                ErrorLoggingViewModel.logError(th);
                ProtocolViewModel.this.qrCodeLiveData.postValue(Resource.error(""));
            }
        });
        // Tracking the disposable keeps the chain's subscription with the view model's other
        // subscriptions.
        this.disposables.add(disposable);
    }
}
