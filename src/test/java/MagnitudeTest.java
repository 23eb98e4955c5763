/*
 * Tests that drive Magnitude on the Swing event thread and check the window it opens and the three
 * value labels it shows. Each case first lays the component out and paints it with sized, then
 * sends synthetic mouse moves with move and compares the label texts.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.Test;

public class	MagnitudeTest
{
  /**
   * Matched with equals against frame titles, so spacing and wording must stay exact.
   */
  static	final	String	TITLE="Magnitude  : 地震の大きさを示すマグニチュード [Ver 1.0]";

  // Lays the program out at 500x500 in a window, as main or the host does, and paints the plot
  // once, so calc() has w.
  static	Magnitude	sized(Magnitude mag) throws Exception{
    EventQueue.invokeAndWait(()->{
      JFrame	host=new JFrame();
      mag.setPreferredSize(new Dimension(500,500));
      host.add(mag);
      host.pack();
      JPanel	p=mag.plotPanel;
      // The host is never shown, so the plot is painted into an offscreen image of its laid-out
      // size.
      p.paint(new BufferedImage(p.getWidth(),p.getHeight(),BufferedImage.TYPE_INT_RGB).getGraphics());
    });
    return	mag;
  }

  // Moves the mouse to x over the plot, as the toolkit would, and reads the three value labels.
  static	String[]	move(Magnitude mag,int x) throws Exception{
    // An array lets the lambda hand the texts back to the caller.
    String[]	texts=new String[3];
    EventQueue.invokeAndWait(()->{
      JPanel	p=mag.plotPanel;
      // The y is the plot's vertical middle; only x is meant to change the readings.
      p.dispatchEvent(new MouseEvent(p,MouseEvent.MOUSE_MOVED,System.currentTimeMillis(),0,x,p.getHeight()/2,0,false));
      texts[0]=mag.labMv.getText();
      texts[1]=mag.labEv.getText();
      texts[2]=mag.labRv.getText();
    });
    return	texts;
  }

  @Test
  public	void	mainOpensTheWindowWithPlotAndLabels() throws Exception{
    EventQueue.invokeAndWait(()->Magnitude.main(new String[0]));
    JFrame	frame=null;
    // Of all visible frames, the last whose title matches is kept.
    for(Frame f:Frame.getFrames()){
      if(f.isVisible() && TITLE.equals(f.getTitle())) frame=(JFrame)f;
    }
    assertNotNull(frame);
    // The window's first content component is taken to be the Magnitude itself.
    Magnitude	mag=(Magnitude)frame.getContentPane().getComponent(0);
    assertSame(mag.getContentPane(),mag.plotPanel.getParent());
    assertSame(mag.getContentPane(),mag.infoPanel.getParent());
    assertEquals(6,mag.infoPanel.getComponentCount());
    // Disposing the window keeps it from lingering into later tests.
    frame.dispose();
  }

  @Test
  public	void	mouseMoveReadsMagnitudeEnergyAndRatio() throws Exception{
    Magnitude	mag=sized(new Magnitude("Win"));
    // From 250 to 370 pixels the magnitude rises by 3, so 40 pixels per unit, and energy and ratio
    // both grow by about 31623 (10^4.5); at 10 every label is blank.
    assertArrayEquals(new String[]{"5.000","1.995E6","0.001000"},move(mag,250));
    assertArrayEquals(new String[]{"8.000","6.310E10","31.623"},move(mag,370));
    assertArrayEquals(new String[]{"","",""},move(mag,10));
  }

  @Test
  public	void	appletHostInitGivesAPlotThatFollowsTheMouse() throws Exception{
    Magnitude	mag=new Magnitude();
    // Applet-style init runs before sizing, replacing the setup main does.
    EventQueue.invokeAndWait(mag::init);
    assertArrayEquals(new String[]{"5.000","1.995E6","0.001000"},move(sized(mag),250));
  }
}
