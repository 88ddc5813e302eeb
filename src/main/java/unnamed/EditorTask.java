/*
 * Runs one editor action on the activity, picked by an action id. The actions are stepping through
 * the selected track's state history, applying an effect, keeping, removing, copying or pasting a
 * byte range of the track's file, and a set of view and lifecycle updates. The file edits stream
 * slices of the track's input file through channels into a new temp file, point an audio object at
 * it, update it, hand it to the track and recompute the waveform. The byte range comes from the
 * selection or cursor in WaveformView.viewport, converted with the decoder's toSamples. Case 7
 * writes the two clipboard files that case 8 reads back.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.animation.CycleInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Toast;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;
import io.pellalix.wavstudio.track.TrackWrapper;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.channels.FileChannel;
import java.util.Vector;

public final class EditorTask implements Runnable {
	/**
	 * Selects the branch of run; every id from 0 to 19 has a case, and any other id falls through
	 * to activity.stop(null).
	 */
	public final int actionId;
	public final EditorActivity activity;

	public EditorTask(EditorActivity activity, int actionId) {
		this.actionId = actionId;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Locals declared once and shared by several cases; each case assigns the ones it uses
		// before reading them.
		AudioDecoder session;
		String sessionName;
		Context context;
		File outFile;
		File copyFile;
		FileInputStream copyInput;
		FileOutputStream output;
		FileChannel outChannel;
		LinearLayout container;
		HorizontalScrollView scrollView;
		AudioObject audioObject;
		TrackTask playback;
		switch (this.actionId) {
			case 15: {
				ConfigFlag flag = activity.decoder.getSelectedTrack().audioCache;
				LoadCallback callback = activity.statusController;
				// Moves undoIndex one step toward the end of history only if a later snapshot
				// exists. With 3 snapshots and undoIndex 1, it goes to 2 and copies that snapshot
				// into current; at 2 nothing changes.
				if (flag.undoIndex < ((Vector) flag.history).size() - 1) {
					callback.showMessage(DefaultApplication.getLocalizedString(R.string.msg_state_history_back));
					AudioObject flagValue = (AudioObject) ((Vector) flag.history).get(++flag.undoIndex);
					((AudioObject) flag.current).copyFrom(flagValue);
				}
				// Runs even when the index did not move, so the offset is reset from
				// audio.position and the waveform is redrawn either way, with saveTask as the
				// follow-up.
				activity.decoder.getSelectedTrack().setOffset(activity.decoder.getSelectedTrack().audio.position);
				activity.decoder.computeTrackWaveform(callback, activity.decoder.getSelectedIndex(), activity.saveTask);
			}
			return;
			case 16: {
				ConfigFlag flag = activity.decoder.getSelectedTrack().audioCache;
				LoadCallback callback = activity.statusController;
				// Mirror of case 15: steps back only while undoIndex is above 0, so index 0 stays
				// the oldest reachable snapshot.
				if (flag.undoIndex > 0) {
					callback.showMessage(DefaultApplication.getLocalizedString(R.string.msg_state_history_back));
					AudioObject flagValue = (AudioObject) ((Vector) flag.history).get(--flag.undoIndex);
					((AudioObject) flag.current).copyFrom(flagValue);
				}
				activity.decoder.getSelectedTrack().setOffset(activity.decoder.getSelectedTrack().audio.position);
				activity.decoder.computeTrackWaveform(callback, activity.decoder.getSelectedIndex(), activity.saveTask);
			}
			return;
			case 14: {
				// Handed to computeTrackWaveform at the end in place of activity.saveTask, so the
				// follow-up carries action id 14 and this task.
				ActivityHolder task = new ActivityHolder(14, this);
				playback = activity.toolTask;
				LoadCallback callback = activity.statusController;
				session = playback.session;
				context = playback.context;
				SelectionRange selection = playback.selection;
				TrackWrapper trackWrapper = playback.track;
				AudioObject audio = playback.audio;
				AudioEffect effect = playback.effect;
				RandomAccessFile inputFile = null;
				RandomAccessFile outFileRead = null;
				FloatFileReader floatReader = null;
				FloatFileReader localFloatReader = null;
				try {
					long startByte;
					// A whole-file effect spans byte 0 to the file length; otherwise the selection
					// bounds go through toSamples, and sampleSize is the byte count between them.
					if (effect.isWholeFile()) startByte = 0;
					else startByte = session.toSamples(trackWrapper, selection.start);

					long endByte = effect.isWholeFile() ? audio.inputFile.length() : session.toSamples(trackWrapper, selection.end);
					long sampleSize = endByte - startByte;
					inputFile = new RandomAccessFile(audio.inputFile, "rw");
					FileChannel inputChannel = inputFile.getChannel();
					// In-place effects rewrite the range through the input channel itself, so no
					// temp file is made and the selection is not rescaled.
					if (effect.isInPlace()) {
						effect.applyInPlace(inputChannel, selection, callback);
						audio.update();
						trackWrapper.setAudio(audio);
					} else {
						// The effect is streamed into a new file: head copied as is, selection processed, tail copied as is
						File sourceFile = audio.inputFile;
						floatReader = new FloatFileReader(sourceFile, startByte, sampleSize);
						sessionName = EditorActivity.sessionName;
						String name = trackWrapper.name;

						outFile = FileUtils.createTempFile(context, sessionName);
						outFileRead = new RandomAccessFile(outFile, "rw");
						outChannel = outFileRead.getChannel();
						callback.showMessage(context.getString(R.string.target_state_audio_apply_effect));
						// A second reader over the same range goes to effect.prepare, so prepare
						// never reads from floatReader, the reader that drives the loop.
						localFloatReader = new FloatFileReader(sourceFile, startByte, sampleSize);
						effect.prepare(localFloatReader);
						// Percent added per unit read. For a reader length of 2000, each unit adds
						// 0.05, so after 1000 units the progress is 50.
						double streamProgress = 100.0 * (1.0 / floatReader.length());

						int totalProgressOld = 0;
						// Capped at the range length so that a short selection is read in a single
						// call.
						int bufferSize = (int) Math.min(effect.getBlockSize(), floatReader.length());
						// Zero capacity forces a new little-endian buffer on the first block,
						// because its length differs; later blocks reuse the buffer as long as
						// process returns the same length.
						ByteBuffer buffer = ByteBuffer.allocate(0);
						FloatBuffer floatBuffer = buffer.asFloatBuffer();

						// Copies the untouched head, from 0 up to startByte, so the output keeps
						// the source bytes before the processed part.
						FileUtils.transferChannel(inputChannel, 0, startByte, outChannel);
						long totalRead = 0;
						int writtenBytes = 0;

						// Stops early once playback.cancelled is set; the tail is still copied
						// after the loop.
						while (floatReader.remaining() > 0 && !playback.cancelled) {
							float[] floatData = floatReader.read(bufferSize);
							totalRead += floatData.length;
							floatData = effect.process(floatData);
							int oldCapacity = floatBuffer.capacity();
							if (oldCapacity != floatData.length) {
								buffer = ByteBuffer.allocate(floatData.length * 4);
								// The byte order is set before asFloatBuffer because the float
								// view takes the order the byte buffer has when the view is
								// created.
								buffer.order(ByteOrder.LITTLE_ENDIAN);
								floatBuffer = buffer.asFloatBuffer();
							}
							floatBuffer.put(floatData);
							// Both rewinds reset the positions, so the write covers the whole
							// block and the next put starts at index 0.
							floatBuffer.rewind();
							writtenBytes += outChannel.write(buffer);
							buffer.rewind();
							int totalProgressNew = (int) (totalRead * streamProgress);
							// Progress is sent only when the whole percent changes, which holds
							// updates to about 100 per run.
							if (totalProgressOld != totalProgressNew) {
								callback.showProgress(context.getString(2131952035), totalProgressNew);
							}
							totalProgressOld = totalProgressNew;
						}

						FileUtils.transferChannel(inputChannel, endByte, inputChannel.size() - endByte, outChannel);
						// Read once, so a cancel arriving now cannot rescale the selection yet keep the old file.
						boolean cancelled = playback.cancelled;
						// Rescales only for a partial-range effect that was not cancelled. Old
						// file 1000 bytes, new file 1200 and 400 written give scale1 of about
						// 0.833 and scale2 of about 0.333, so a start of 0.3 becomes 0.25 and the
						// end becomes 0.583.
						if (!effect.isWholeFile() && !cancelled) {
							float scale1 = (float) audio.inputFile.length() / outFile.length();
							float scale2 = (float) writtenBytes / outFile.length();
							if (selection.active) {
								double newStart = selection.start * scale1;
								selection.setRange(newStart, scale2 + newStart);
							}
						}

						// A cancelled run leaves audio.inputFile on the source, yet finish, update
						// and setAudio still run.
						if (!cancelled) audio.inputFile = outFile;
						effect.finish();
						audio.update();
						trackWrapper.setAudio(audio);

						try {
							localFloatReader.channel.close();
						} catch (Exception ex) {
							ErrorLogger.log(ex, "tu29bj25");
						}
						outChannel.close();
						outFileRead.close();
						// A cancelled run keeps the old file, so its partial output is not kept.
						if (cancelled) outFile.delete();
						try {
							floatReader.channel.close();
						} catch (Exception ex) {
							ErrorLogger.log(ex, "tu29bj25");
						}
					}
					// These closes run on success; the finally block closes the same objects again
					// if an exception skipped them, and closing an already closed channel or file
					// has no effect.
					inputChannel.close();
					inputFile.close();
				} catch (Exception ex) {
					ErrorLogger.log(ex, "vyrni35");
				} finally {
					closeReader(localFloatReader);
					closeReader(floatReader);
					closeQuietly(outFileRead);
					closeQuietly(inputFile);
				}
				// Reached also after a logged exception, so the waveform is recomputed for the
				// selected track in both outcomes.
				AudioDecoder finalSession = activity.decoder;
				finalSession.computeTrackWaveform(callback, finalSession.getSelectedIndex(), task);
			}
			return;

			// Hides the status view, then queues refreshTask before stopTask on the same handler,
			// so the two run in that order.
			case 13: {
				activity.statusController.hide();
				Handler handler = activity.handler;
				handler.post(activity.refreshTask);
				handler.post(activity.stopTask);
			}
			return;
			// Cases 11 and 12 do the same: queue a refresh, select track 0 and rebuild the track
			// spinner.
			case 12: {
				activity.handler.post(activity.refreshTask);
				activity.decoder.setSelectedIndex(0);
				activity.refreshTrackSpinner();
			}
			return;
			case 11: {
				activity.handler.post(activity.refreshTask);
				activity.decoder.setSelectedIndex(0);
				activity.refreshTrackSpinner();
			}
			return;
			case 10: {
				// Keeps only the selected region
				AudioClipboard clipboard = activity.exportParams;
				session = (AudioDecoder) clipboard.session;
				FileInputStream inputCopy = null;
				output = null;
				try {
					audioObject = session.getSelectedTrack().audio.clone();
					// The cloned viewport is the one that clear() resets further down.
					SelectionRange selection = WaveformView.viewport.clone();
					LoadCallback callback = (LoadCallback) clipboard.progress;
					callback.showMessage(DefaultApplication.getLocalizedString(R.string.msg_state_audio_cutting));

					File inputFile = audioObject.inputFile;
					context = (EditorActivity) clipboard.activity;
					sessionName = EditorActivity.sessionName;
					String name = session.getSelectedTrack().name;

					outFile = FileUtils.createTempFile(context, sessionName);
					inputCopy = new FileInputStream(inputFile);
					output = new FileOutputStream(outFile);
					FileChannel inputChannel = inputCopy.getChannel();
					outChannel = output.getChannel();

					long startByte;
					long endByte;
					// Without an active selection, both ends sit at the cursor, so the copied
					// range is empty and the track becomes a zero-length file.
					if (selection.active) {
						startByte = session.toSamples(session.getSelectedTrack(), selection.start);
						endByte = session.toSamples(session.getSelectedTrack(), selection.end);
					} else {
						startByte = session.toSamples(session.getSelectedTrack(), selection.cursor);
						endByte = startByte;
					}

					FileUtils.transferChannel(inputChannel, startByte, endByte - startByte, outChannel);
					inputChannel.close();
					outChannel.close();
					inputCopy.close();
					output.close();

					selection.clear();
					audioObject.inputFile = outFile;
					audioObject.update();
					session.getSelectedTrack().setAudio(audioObject);
					if (session.getTrackCount() > 1) {
						// With more than one track, the kept region's start is added to the offset
						// in units of bufferSize: startByte 8192 with bufferSize 1024 moves the
						// offset 8 later.
						session.getSelectedTrack().setOffset(session.getSelectedTrack().offset + startByte / audioObject.bufferSize);
					}
				} catch (Exception ex) {
					ErrorLogger.log(ex, "b9u4h5u2");
				} finally {
					closeQuietly(inputCopy);
					closeQuietly(output);
				}
				// Updates and redraws whichever track activity.decoder now has selected, also
				// after a logged exception.
				activity.decoder.getSelectedTrack().audio.update();
				AudioDecoder finalSession = activity.decoder;
				finalSession.computeTrackWaveform(activity.statusController, finalSession.getSelectedIndex(), activity.saveTask);
			}
			return;
			case 9: {
				// Removes the selected region
				AudioClipboard clipboard = activity.exportParams;
				session = (AudioDecoder) clipboard.session;
				FileInputStream inputCopy = null;
				output = null;
				try {
					audioObject = session.getSelectedTrack().audio.clone();
					SelectionRange selection = WaveformView.viewport.clone();
					LoadCallback callback = (LoadCallback) clipboard.progress;
					callback.showMessage(DefaultApplication.getLocalizedString(R.string.msg_state_audio_cutting));
					File inputFile = audioObject.inputFile;
					context = (EditorActivity) clipboard.activity;
					sessionName = EditorActivity.sessionName;
					String name = session.getSelectedTrack().name;

					outFile = FileUtils.createTempFile(context, sessionName);
					inputCopy = new FileInputStream(inputFile);
					output = new FileOutputStream(outFile);
					FileChannel inputChannel = inputCopy.getChannel();
					outChannel = output.getChannel();

					long startByte;
					long endByte;
					if (selection.active) {
						startByte = session.toSamples(session.getSelectedTrack(), selection.start);
						endByte = session.toSamples(session.getSelectedTrack(), selection.end);
					} else {
						startByte = session.toSamples(session.getSelectedTrack(), selection.cursor);
						endByte = startByte;
					}

					// Joins the head before the range and the tail after it, dropping the bytes
					// from startByte to endByte; without a selection both equal the cursor, so the
					// whole file is copied unchanged.
					FileUtils.transferChannel(inputChannel, 0, startByte, outChannel);
					FileUtils.transferChannel(inputChannel, endByte, inputFile.length() - endByte, outChannel);
					inputChannel.close();
					outChannel.close();
					inputCopy.close();
					output.close();

					selection.clear();
					audioObject.inputFile = outFile;
					audioObject.update();
					session.getSelectedTrack().setAudio(audioObject);
					// Shifts the offset only with several tracks and a cut starting before the
					// current offset, adding endByte / bufferSize: endByte 4096 with bufferSize
					// 512 adds 8.
					if (session.getTrackCount() > 1 && startByte < session.getSelectedTrack().offset) {
						long newPosition = session.getSelectedTrack().offset + endByte / audioObject.bufferSize;
						session.getSelectedTrack().setOffset(newPosition);
					}
				} catch (Exception ex) {
					ErrorLogger.log(ex, "b9u4h5u2");
				} finally {
					closeQuietly(inputCopy);
					closeQuietly(output);
				}
				activity.decoder.getSelectedTrack().audio.update();
				AudioDecoder finalSession = activity.decoder;
				finalSession.computeTrackWaveform(activity.statusController, finalSession.getSelectedIndex(), activity.saveTask);
			}
			return;
			case 8: {
				// Inserts the clipboard audio at the cursor or in place of the selection
				AudioClipboard clipboard = activity.exportParams;
				EditorActivity owner = (EditorActivity) clipboard.activity;
				copyFile = (File) clipboard.dataFile;
				session = (AudioDecoder) clipboard.session;
				output = null;
				FileInputStream inputCopy = null;
				copyInput = null;
				try {
					// A missing or empty clipboard data file skips the paste, but the waveform is
					// still recomputed below.
					if (copyFile.exists() && copyFile.length() > 0) {
						((LoadCallback) clipboard.progress).showMessage(DefaultApplication.getLocalizedString(R.string.msg_state_audio_loading));
						AudioObject trackAudio = session.getSelectedTrack().audio.clone();
						// Reads the format information that case 7 stored in infoFile.
						AudioObject editedAudio = AudioObject.fromFile((File) clipboard.infoFile);
						SelectionRange newViewport = WaveformView.viewport.clone();
						sessionName = EditorActivity.sessionName;
						String name = session.getSelectedTrack().name;
						outFile = FileUtils.createTempFile(owner, sessionName);

						File inputFile = trackAudio.inputFile;
						output = new FileOutputStream(outFile);
						inputCopy = new FileInputStream(inputFile);
						copyInput = new FileInputStream(copyFile);
						outChannel = output.getChannel();
						FileChannel inputChannel = inputCopy.getChannel();
						FileChannel copyChannel = copyInput.getChannel();
						long insertPos;
						long startByte;
						// An active selection is replaced: the bytes from its start to its end are
						// dropped and the clip goes in at the start; otherwise the clip goes in at
						// the cursor and nothing is dropped.
						if (newViewport.active) {
							insertPos = session.toSamples(session.getSelectedTrack(), newViewport.start);
							startByte = session.toSamples(session.getSelectedTrack(), newViewport.end);
						} else {
							insertPos = session.toSamples(session.getSelectedTrack(), newViewport.cursor);
							startByte = insertPos;
						}

						FileUtils.transferChannel(inputChannel, 0, insertPos, outChannel);
						// The clip is converted to the track's format when its sample count, bit
						// depth or channel count differs; with no format information it is copied
						// raw.
						if (editedAudio != null && (editedAudio.getSampleCount() != trackAudio.getSampleCount()
										|| editedAudio.bitsPerSample != trackAudio.bitsPerSample
										|| editedAudio.getChannels() != trackAudio.getChannels())) {
							FileUtils.resampleAudioFile(copyChannel, editedAudio, outChannel, trackAudio, copyFile.length());
						} else {
							FileChannel tempInput = copyChannel;
							FileUtils.transferChannel(tempInput, 0, copyFile.length(), outChannel);
						}

						FileUtils.transferChannel(inputChannel, startByte, inputFile.length() - startByte, outChannel);
						outChannel.close();
						inputChannel.close();
						copyChannel.close();
						output.close();
						inputCopy.close();
						copyInput.close();

						// For a raw paste at the cursor, 1000 track bytes plus 500 clip bytes give
						// 1500, so leftScaling is about 0.667 and rightScaling about 0.333, and a
						// cursor at 0.6 moves to 0.4. With a selection, the new range starts at
						// start times leftScaling and spans rightScaling.
						float leftScaling = (float) inputFile.length() / outFile.length();
						float rightScaling = (float) copyFile.length() / outFile.length();
						if (newViewport.active) {
							double inputStart = (double) newViewport.start * leftScaling;
							newViewport.setRange(inputStart, rightScaling + inputStart);
						} else {
							double inputPosition = (double) newViewport.cursor * leftScaling;
							newViewport.setCursor(inputPosition);
						}

						trackAudio.inputFile = outFile;
						trackAudio.update();
						session.getSelectedTrack().setAudio(trackAudio);
					}
				} catch (Exception ex) {
					ErrorLogger.log(ex, "b9ui4kj5h");
				} finally {
					closeQuietly(output);
					closeQuietly(inputCopy);
					closeQuietly(copyInput);
				}
				activity.decoder.getSelectedTrack().audio.update();
				AudioDecoder finalSession = activity.decoder;
				finalSession.computeTrackWaveform(activity.statusController, finalSession.getSelectedIndex(), activity.saveTask);
			}
			return;
			case 7: {
				// Stores the audio format and the selected region in the clipboard files
				AudioClipboard clipboard = activity.exportParams;
				session = (AudioDecoder) clipboard.session;
				// The two try blocks are independent, so a failure while writing the format
				// information still lets the audio bytes be copied.
				try {
					Parcelable streamData = session.getSelectedTrack().audio;
					Parcel parcel = Parcel.obtain();
					// Serializes the audio object through a Parcel and stores the marshalled
					// bytes; case 8 passes this file to AudioObject.fromFile.
					streamData.writeToParcel(parcel, 0);
					byte[] data = parcel.marshall();
					parcel.recycle();
					outFile = (File) clipboard.infoFile;

					output = new FileOutputStream(outFile);
					output.write(data);
					output.close();
				} catch (Exception ex) {
					ErrorLogger.log(ex, "aask39f2");
				}
				copyInput = null;
				FileOutputStream outputCopy = null;
				try {
					File inputFile = session.getSelectedTrack().audio.inputFile;
					copyInput = new FileInputStream(inputFile);
					copyFile = (File) clipboard.dataFile;
					outputCopy = new FileOutputStream(copyFile);
					FileChannel inputChannel2 = copyInput.getChannel();
					outChannel = outputCopy.getChannel();

					TrackWrapper trackWrapper = session.getSelectedTrack();
					// Reads the live viewport rather than a clone, and uses start and end whether
					// or not the selection is active.
					SelectionRange selection = WaveformView.viewport;
					long startByte = session.toSamples(trackWrapper, selection.start);
					long endByte = session.toSamples(session.getSelectedTrack(), selection.end);
					FileUtils.transferChannel(inputChannel2, startByte, endByte - startByte, outChannel);
					inputChannel2.close();
					outChannel.close();
					copyInput.close();
					outputCopy.close();
				} catch (Exception ex) {
					ErrorLogger.log(ex, "0o7n3u8f");
				} finally {
					closeQuietly(copyInput);
					closeQuietly(outputCopy);
				}
			}
			return;
			case 6:
				// Shows the converter's progress, then posts importTask again after 100 ms.
				activity.statusController.showProgress(activity.getString(R.string.msg_state_string_cannot_edit), activity.decoder.converter.getProgress());
				activity.handler.postDelayed(activity.importTask, 100);
				return;
			case 5:
				sessionName = EditorActivity.sessionName;
				activity.restartViews();
				activity.runNextTask();
				return;
			case 4:
				// Case 4 shows the length message and moves on to the next task; case 3 shows the
				// same message and closes the activity.
				Toast.makeText(activity, R.string.sys_badlen, Toast.LENGTH_LONG).show();
				sessionName = EditorActivity.sessionName;
				activity.runNextTask();
				return;
			case 3:
				Toast.makeText(activity, R.string.sys_badlen, Toast.LENGTH_LONG).show();
				activity.finish();
				return;
			case 2:
				sessionName = EditorActivity.sessionName;
				activity.restartViews();
				return;
			case 1:
				sessionName = EditorActivity.sessionName;
				activity.restartViews();
				container = activity.findViewById(R.id.innerPanel);
				scrollView = activity.findViewById(R.id.timelinePanel);
				float contentWidth = container.getWidth();
				// The container slides by min(0, scroll width minus content width), so only
				// content wider than the viewport moves. CycleInterpolator(0.5f) traces half a
				// sine wave: the container reaches that offset at 500 ms and is back at 0 by 1000
				// ms. A scroll width of 1080 with content 3000 gives -1920.
				float maxOffset = scrollView.getWidth() - contentWidth;
				container.animate().setInterpolator(new CycleInterpolator(0.5f)).translationX(Math.min(0, maxOffset)).setDuration(1000);
				activity.runNextTask();
				return;
			case 0:
				// Marks the activity ready and, if a tool task exists, posts its pending task on
				// that task's own handler.
				activity.drawer.enabled = true;
				activity.isInitialized = true;
				if ((playback = activity.toolTask) != null) {
					playback.handler.post(playback.task);
				}
				return;
			case 18:
				activity.waveformView.scheduleRefresh();
				return;
			case 17:
				// Redraws the meter and waveform, updates the position label and posts
				// playbackTickTask on the activity handler.
				activity.meterView.invalidate();
				activity.waveformView.invalidate();
				EditorActivity.updatePositionLabel(activity);
				activity.handler.post(activity.playbackTickTask);
				return;
			case 19:
				// The same redraw as case 17, without the meter and without the repost; exceptions
				// are logged rather than thrown.
				try {
					activity.waveformView.invalidate();
					EditorActivity.updatePositionLabel(activity);
				} catch (Exception ex) {
					ErrorLogger.log(ex, "baormt7");
				}
				return;
			default:
				activity.stop(null);
		}
	}

	/**
	 * Used in finally blocks for streams an aborted case left open; null is skipped and close
	 * failures are ignored.
	 */
	private static void closeQuietly(Closeable closeable) {
		if (closeable == null) return;
		try {
			closeable.close();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Closes only the reader's channel and logs a failure, so one failing close does not stop the
	 * remaining closes in the finally block.
	 */
	private static void closeReader(FloatFileReader reader) {
		if (reader == null) return;
		try {
			reader.channel.close();
		} catch (Exception ex) {
			ErrorLogger.log(ex, "tu29bj25");
		}
	}
}
