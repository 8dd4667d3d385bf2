// Stand-in for ProcessCameraProvider of CameraX (androidx.camera), a plain stand-in: a camera is a
// device, and this host has none that gives frames. bindToLifecycle binds the use cases to a camera
// that asks a Preview's surface provider for its surface but delivers no frame, has no flash unit, no
// focus metering and a fixed 1x zoom.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.Preview;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final List<UseCase> boundUseCases = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // The future is already complete when it is returned, and the context is not used. In
        // CameraX the future completes only once camera initialisation has finished.
        return CallbackToFutureAdapter.getFuture(completer -> {
            completer.set(INSTANCE);
            return "ProcessCameraProvider";
        });
    }

    /**
     * Unlike CameraX, the lifecycle owner and camera selector are ignored here: the use cases
     * never follow the owner's lifecycle, and the same camera comes back for any lens facing.
     * CameraX ties binding to the owner's lifecycle and picks a camera that matches the selector.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        boundUseCases.addAll(Arrays.asList(useCases));
        for (UseCase useCase : useCases) {
            if (useCase instanceof Preview && ((Preview) useCase).getSurfaceProvider() != null) {
                ((Preview) useCase).getSurfaceProvider().onSurfaceRequested();
            }
        }
        return new FramelessCamera();
    }

    public void unbindAll() {
        boundUseCases.clear();
    }

    private static final class FixedZoom implements ZoomState {
        @Override
        public float getZoomRatio() {
            return 1f;
        }

        @Override
        public float getMaxZoomRatio() {
            return 1f;
        }

        @Override
        public float getMinZoomRatio() {
            return 1f;
        }
    }

    private static final class FramelessCamera implements Camera, CameraInfo, CameraControl {
        private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(new FixedZoom());
        private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoomState;
        }

        @Override
        public LiveData<Integer> getTorchState() {
            return torchState;
        }

        @Override
        public boolean hasFlashUnit() {
            return false;
        }

        @Override
        public boolean isFocusMeteringSupported(FocusMeteringAction action) {
            return false;
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            return done(ratio == 1f ? null : new IllegalArgumentException("zoom ratio out of range: " + ratio));
        }

        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            return done(new IllegalStateException("no flash unit"));
        }

        @Override
        public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
            return done(new IllegalStateException("focus metering not supported"));
        }

        private static ListenableFuture<Void> done(Exception failure) {
            return CallbackToFutureAdapter.getFuture(completer -> {
                if (failure == null) {
                    completer.set(null);
                } else {
                    completer.setException(failure);
                }
                return "CameraControl";
            });
        }
    }
}
